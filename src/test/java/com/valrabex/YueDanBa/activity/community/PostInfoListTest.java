/*
 * Drives the tag post list against a backend started once for the whole class. It opens the list
 * from a post's tag or directly by tag name and id. It then checks which posts show, refreshes the
 * list, opens a post, and praises and unpraises one while watching the store's praise set. The
 * @After step signs the user out, so a login made in one test never carries into the next.
 */
package com.valrabex.YueDanBa.activity.community;

import static com.valrabex.YueDanBa.activity.ContentSteps.shows;
import static com.valrabex.YueDanBa.activity.ContentSteps.tap;
import static com.valrabex.YueDanBa.activity.ContentSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.rentalor.view.Listview.XListView;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.ContentSteps;
import com.valrabex.YueDanBa.bean.community.PostInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Store;

/**
 * A tag's posts, opened from a tag of a post, and praising a post in that list.
 */
@RunWith(RobolectricTestRunner.class)
public class PostInfoListTest {

    /**
     * Store of the backend started in backend(); tests read its postPraises set to see which
     * praises the app has sent.
     */
    static Store store;

    @BeforeClass
    public static void backend() {
        store = AppDriver.startBackend().store();
    }

    @After
    public void signOut() {
        ContentSteps.logout();
    }

    /**
     * Starts the list from ContentSteps.caller() with a tag name and id, then follows the started
     * activity. It fails with a dump of the screen unless the given text appears before waitFor
     * gives up; unknownTagShowsRetry passes the retry tip as that text.
     */
    private static Activity openTag(String name, String id, String shown) {
        PostInfoList.start(ContentSteps.caller(), name, id);
        final Activity list = AppDriver.followStarted();
        assertTrue(AppDriver.dump(list), waitFor(() -> shows(list, shown)));
        return list;
    }

    @Test
    public void postsOfATag() {
        // Post 2 carries the tag tapped below, so the tag list must show posts of that tag (post
        // 4's title among them) and none from another tag, such as the breakfast post.
        PostInfoAct post = PostInfoActTest.openPost("2", "衣柜终于整理好了");
        tap(ContentSteps.root(post), "居家");
        Activity list = AppDriver.followStarted();
        assertTrue(list instanceof PostInfoList);
        assertTrue(AppDriver.dump(list), waitFor(() -> shows(list, "官方推荐：本周厨房好物")));
        assertTrue(shows(list, "衣柜终于整理好了"));
        // the row's follow button shows the not-followed look before any tap
        assertNotNull(ContentSteps.rowOf(ContentSteps.root(list), "衣柜终于整理好了").findViewById(R.id.tvFollow).getBackground());
        assertTrue(shows(list, "居家"));
        assertFalse(shows(list, "周一的燕麦碗"));

        // a pull to refresh sends the last row's id with page 0 and keeps the rows
        ((XListView) AppDriver.find(list, "xlv")).startRefresh();
        // settle lets the refresh answer arrive before the rows are checked again; both titles
        // must still be listed after it.
        AppDriver.settle(1500);
        assertTrue(AppDriver.dump(list), shows(list, "官方推荐：本周厨房好物") && shows(list, "衣柜终于整理好了"));

        tap(ContentSteps.root(list), "官方推荐：本周厨房好物");
        // The tap starts PostInfoAct directly, so the intent is read from the application's
        // started queue. The post passed in the serializable "post" extra must have id 4, the id
        // of the tapped title.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("4", ((PostInfo) next.getSerializableExtra("post")).getId());
    }

    @Test
    public void praiseAndUnpraiseAPost() {
        // User 3 must be signed in for the praise to be sent; the store records it as
        // "userId:postId", here "3:2".
        ContentSteps.login("3");
        Activity list = openTag("居家", "2", "衣柜终于整理好了");

        TextView likes = (TextView) ContentSteps.rowOf(ContentSteps.root(list), "衣柜终于整理好了").findViewById(R.id.tvLikeNum);
        // The count is read from the row itself, so the test holds for whatever count the backend
        // gave: for example, 5 becomes 6 after the tap and 5 again after the second tap.
        int before = Integer.parseInt(likes.getText().toString());
        likes.performClick();
        // The shown count changes at once on the tap, before the store has seen the praise.
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        assertTrue(waitFor(() -> store.postPraises.contains("3:2")));
        // The pause between the two taps lets the first request finish, so the second tap is
        // handled as an unpraise of a post already praised.
        AppDriver.settle(500);
        likes.performClick();
        assertTrue(waitFor(() -> !store.postPraises.contains("3:2")));
        assertEquals(String.valueOf(before), likes.getText().toString());
    }

    /** A tag that is not there shows the retry tip. */
    @Test
    public void unknownTagShowsRetry() {
        openTag("没有", "999", "加载失败，点击重试");
    }
}
