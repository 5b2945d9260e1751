/*
 * Opens posts by id the way the router does, then checks their comments, likers, likes, following
 * the author, deleting, sharing and the signed-out path. Some tests put comments or posts into the
 * store directly before opening them. Each test waits for the store to change and then for the
 * screen. @After signs out so one test's session does not leak into the next.
 */
package com.valrabex.YueDanBa.activity.community;

import static com.valrabex.YueDanBa.activity.ContentSteps.dialogRoot;
import static com.valrabex.YueDanBa.activity.ContentSteps.shows;
import static com.valrabex.YueDanBa.activity.ContentSteps.tap;
import static com.valrabex.YueDanBa.activity.ContentSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.ContentSteps;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.PeasonalLikeAct;
import com.valrabex.YueDanBa.bean.community.PostInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Store;

/**
 * Post detail, opened the way the router opens a post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostInfoActTest {

    /**
     * The backend store, kept so tests can seed data and check likes, follows, comments and
     * shares.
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

    static PostInfoAct openPost(String id, String shown) {
        PostInfoAct.startById(ContentSteps.caller(), id);
        final PostInfoAct post = (PostInfoAct) AppDriver.followStarted();
        final String text = shown;
        // Waits until the given text is shown, which means the post loaded; the assertion message
        // dumps the screen.
        assertTrue(AppDriver.dump(post), waitFor(() -> shows(post, text)));
        return post;
    }

    private static boolean liked(String userId, String postId) {
        // Likes on posts are stored under type "4"; a non-empty list means the user liked the
        // post.
        return !store.likes(userId, "4", postId).isEmpty();
    }

    @Test
    public void postWithCommentsAndLikers() {
        PostInfoAct post = openPost("1", "周一的燕麦碗");
        assertTrue(shows(post, "木木"));
        assertTrue(shows(post, "看起来好好吃"));
        assertTrue(waitFor(() -> shows(post, "燕麦哪里买的？")));
        // a post without its author still fills the header
        PostDetailHeader header = new PostDetailHeader(post);
        header.bind(JSON.parseObject("{\"id\":\"1\",\"content\":\"无作者\"}", PostInfo.class));
        assertEquals("无作者", ((TextView) header.getContentView().findViewById(R.id.tvContent)).getText().toString());

        AppDriver.click(post, "ivMore");
        Activity likers = AppDriver.followStarted();
        assertTrue(likers instanceof PeasonalLikeAct);
        assertTrue(shows(likers, "小满"));
        tap(ContentSteps.root(likers), "小满");
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherPesonalCenter.class.getName(), profile.getComponent().getClassName());
        // Tapping a liker opens that user's page with the user id as the "userId" extra.
        assertEquals("1", profile.getStringExtra("userId"));
    }

    @Test
    public void favouriteAndUnfavourite() {
        ContentSteps.login("2");
        PostInfoAct post = openPost("1", "周一的燕麦碗");
        TextView like = (TextView) AppDriver.find(post, "tvPostLike");
        String before = like.getText().toString();

        AppDriver.click(post, "tvPostLike");
        assertTrue(waitFor(() -> liked("2", "1")));
        AppDriver.settle(500);
        // The counter must rise by exactly one after a like, and return to its first text after
        // the unlike.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(like.getText().toString()));

        AppDriver.click(post, "tvPostLike");
        assertTrue(waitFor(() -> !liked("2", "1")));
        assertEquals(before, like.getText().toString());
    }

    @Test
    public void deleteOwnComment() {
        ContentSteps.login("1");
        // Seeds a comment by user 1 on post 2, so the signed-in user owns it and is offered the
        // delete option.
        store.comments.put("9002", JSON.parseObject("{\"id\":\"9002\",\"type_id\":\"4\",\"object_id\":\"2\",\"user_id\":\"1\","
                + "\"conent\":\"收纳盒在哪买的\",\"time\":1718020000}"));
        PostInfoAct post = openPost("2", "衣柜终于整理好了");
        assertTrue(waitFor(() -> shows(post, "收纳盒在哪买的")));

        tap(ContentSteps.root(post), "收纳盒在哪买的");
        tap(dialogRoot(), "删除");
        assertTrue(waitFor(() -> !store.comments.containsKey("9002")));
        assertFalse(shows(post, "收纳盒在哪买的"));
        // Only the deleted comment disappears; the post's other comment stays listed.
        assertTrue(shows(post, "求收纳盒链接"));
    }

    @Test
    public void deleteOwnPost() {
        ContentSteps.login("1");
        // Seeds a post owned by the signed-in user with empty lists, so the delete button is shown
        // and nothing else is loaded.
        store.posts.put("9001", JSON.parseObject("{\"id\":\"9001\",\"user_id\":\"1\",\"content\":\"旧杯子不要了\",\"time\":1718200000,"
                + "\"is_recommend\":\"0\",\"tags\":[],\"pics\":[],\"products\":[]}"));
        PostInfoAct post = openPost("9001", "旧杯子不要了");

        tap(ContentSteps.root(post), "删除");
        tap(dialogRoot(), "是的！");
        assertTrue(waitFor(() -> !store.posts.containsKey("9001")));
        // After the deletion is confirmed, the screen closes itself.
        assertTrue(waitFor(post::isFinishing));
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        ContentSteps.login("2");
        PostInfoAct post = openPost("3", "新台灯到货");

        AppDriver.click(post, "tvFollow");
        // Post 3's author is user 4, so following from this screen stores 2 following 4.
        assertTrue(waitFor(() -> store.follows("2", "4")));
        AppDriver.settle(500);
        AppDriver.click(post, "tvFollow");
        assertTrue(waitFor(() -> !store.follows("2", "4")));
    }

    @Test
    public void shareThePost() {
        PostInfoAct post = openPost("1", "周一的燕麦碗");
        ContentSteps.tapTitleRight(ContentSteps.root(post));
        tap(dialogRoot(), "微信好友");
        // Choosing WeChat friends in the share dialog records a share with type "4" on post "1".
        assertTrue(waitFor(() -> store.shares.stream().anyMatch(s -> "4".equals(s.getString("type_id")) && "1".equals(s.getString("object_id")))));
    }

    /** Liking while signed out opens the login screen and stores nothing. */
    @Test
    public void likeSignedOutAsksToLogIn() {
        PostInfoAct post = openPost("2", "衣柜终于整理好了");
        int likes = store.likes.size();
        AppDriver.click(post, "tvPostLike");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.valrabex.YueDanBa.activity.Login", next.getComponent().getClassName());
        assertEquals(likes, store.likes.size());
        // Only the login screen is started, and no like is stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
