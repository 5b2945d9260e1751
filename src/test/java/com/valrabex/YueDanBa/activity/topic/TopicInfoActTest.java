package com.valrabex.YueDanBa.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.product.Screens;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.helper.UrlRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Topic detail, opened as the router opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TopicInfoActTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static TopicInfoAct open(String topicId) {
        // The empty fourth argument routes with no title, so the screen's text comes from what the
        // topic loads.
        UrlRouter.route(Screens.caller(), "topic_detail", topicId, "");
        return (TopicInfoAct) Screens.follow();
    }

    /**
     * Returns the store's like record for this user, type and object, or null when there is none.
     */
    private static JSONObject like(String userId, String typeId, String id) {
        synchronized (Screens.store()) {
            return Screens.store().like(userId, typeId, id);
        }
    }

    /**
     * Clears any like left by an earlier test, so the next click is known to create one.
     */
    private static void clearLike(String userId, String typeId, String id) {
        synchronized (Screens.store()) {
            Screens.store().likes.remove(Screens.store().like(userId, typeId, id));
        }
    }

    private static View favorite(TopicInfoAct act) {
        // The favorite button is the first child of the title bar's right area; the share button
        // is the second.
        return act.getExDecorView().getTitleRightView().getChildAt(0);
    }

    @Test
    public void detailShowsHeaderProductsAndPosts() {
        TopicInfoAct act = open("1");
        // Topic 1 is shown by the multi-product fragment TopicInfoFra.
        assertTrue(act.contentFragment instanceof TopicInfoFra);
        String screen = AppDriver.dump(act);
        assertTrue(screen, screen.contains("厨房里的小确幸"));
        assertTrue(screen, screen.contains("让做饭变轻松的几件小物"));
        assertTrue(screen, screen.contains("珐琅小奶锅"));
        assertTrue(screen, screen.contains("木柄硅胶铲"));

        // Switching to the choice-post tab loads that tab's posts.
        Screens.click(AppDriver.find(act, "frChoicePost"));
        screen = AppDriver.dump(act);
        assertTrue(screen, screen.contains("官方推荐：本周厨房好物"));
        synchronized (Screens.store()) {
            JSONObject read = Screens.store().readStatus.get(Screens.store().readStatus.size() - 1);
            // The newest read-status record carries the ids ["1"].
            assertEquals("[\"1\"]", read.getJSONArray("ids").toJSONString());
        }
    }

    @Test
    public void firstPostTabPagesOnAfterSecondTabEnded() {
        // Adds twelve copies of post 7 tagged with topic 1, with ids "900" to "9011", so the post
        // tabs have enough entries to page.
        synchronized (Screens.store()) {
            for (int i = 0; i < 12; i++) {
                // The JSON round trip copies post 7, so putting the new id and tags leaves the
                // stored original unchanged.
                JSONObject post = JSONObject.parseObject(Screens.store().posts.get("7").toJSONString());
                post.put("id", "90" + i);
                post.put("tags", JSONArray.parseArray("[\"1\"]"));
                Screens.store().posts.put("90" + i, post);
            }
        }
        // The finally block removes the twelve copies even if an assertion fails, so other tests
        // see the original posts.
        try {
            TopicInfoFra fra = (TopicInfoFra) open("1").contentFragment;
            Screens.click(fra.topicPaginator.getContentView().findViewById(R.id.frChoicePost));
            toListEnd(fra);
            // Scrolling the choice tab to its end sets choiceListEnd once no further page comes.
            assertTrue(fra.topicPaginator.choiceListEnd);
            Screens.click(fra.topicPaginator.getContentView().findViewById(R.id.frNewPost));
            toListEnd(fra);
            // After the choice tab has ended, the new-post tab must still page on, so its list
            // reaches 16 posts.
            assertEquals(16, fra.postInfos.size());
        } finally {
            synchronized (Screens.store()) {
                for (int i = 0; i < 12; i++) {
                    Screens.store().posts.remove("90" + i);
                }
            }
        }
    }

    private static void toListEnd(TopicInfoFra fra) {
        // Selecting the last row reaches the list's end, and the 1500 ms wait lets the next page
        // load.
        fra.postListView.setSelection(fra.postAdapter.getCount() - 1);
        AppDriver.settle(1500);
    }

    @Test
    public void collectAndUncollectTopic() {
        Screens.login("4");
        // Type "1" with id "1" is the like record for topic 1 itself.
        clearLike("4", "1", "1");
        TopicInfoAct act = open("1");
        Screens.click(favorite(act));
        assertNotNull(like("4", "1", "1"));
        // A second click removes the like that the first click created.
        Screens.click(favorite(act));
        assertNull(like("4", "1", "1"));

        act.onBackPressed();
        // On back, the screen returns the topic under "TOPIC", with its like state as the user
        // left it.
        TopicInfo result = (TopicInfo) shadowOf(act).getResultIntent().getSerializableExtra("TOPIC");
        assertEquals(false, result.isIslike());
    }

    @Test
    public void likeProductInSingleProductTopic() {
        Screens.login("4");
        clearLike("4", "2", "104");
        TopicInfoAct act = open("2");
        // Topic 2 is shown by TopicInfoSingleProductFragment.
        assertTrue(act.contentFragment instanceof TopicInfoSingleProductFragment);
        // Finds the row holding 多功能早餐机, then that row's left cell, which carries the product's
        // like control.
        View cell = Screens.row(Screens.findText(act, "多功能早餐机")).findViewById(R.id.flDivLeft);
        Screens.click(cell.findViewById(R.id.flLikeDiv));
        JSONObject like = like("4", "2", "104");
        assertNotNull(like);
        // The like stores the topic it was made from, 2, as parent_id.
        assertEquals("2", like.getString("parent_id"));
        // The like label turns selected once the like has been stored.
        assertTrue(cell.findViewById(R.id.tvLike).isSelected());
    }

    @Test
    public void likeProductInDetailList() {
        Screens.login("4");
        clearLike("4", "2", "102");
        TopicInfoAct act = open("1");
        Screens.click(Screens.row(Screens.findText(act, "木柄硅胶铲")).findViewById(R.id.ivLikeProduct));
        // Product 102, liked from topic 1's detail list, records "1" as its parent_id.
        assertEquals("1", like("4", "2", "102").getString("parent_id"));
    }

    @Test
    public void shareIsReported() {
        TopicInfoAct act = open("1");
        Screens.click(act.getExDecorView().getTitleRightView().getChildAt(1));
        // Picks the first share channel in the dialog that the share button opened.
        Screens.click(Screens.dialog().findViewById(R.id.tvChannel1));
        synchronized (Screens.store()) {
            JSONObject last = Screens.store().shares.get(Screens.store().shares.size() - 1);
            assertEquals("1", last.getString("object_id"));
            assertEquals("1", last.getString("type_id"));
            // The share report names topic 1 with type 1 and the topic's share url.
            assertEquals("http://m.shop.example/share/topic/1", last.getString("url"));
        }
    }

    @Test
    public void collectWhileSignedOutOpensLogin() {
        // Clearing the user makes the favorite button send the user to Login instead of saving a
        // like.
        BanTangApp.getUserPrefs().clearUser();
        TopicInfoAct act = open("3");
        Screens.click(favorite(act));
        Intent next = Screens.nextStarted();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // The topic's like state stays false when the user is signed out.
        assertEquals(false, act.topicInfo.isIslike());
    }
}
