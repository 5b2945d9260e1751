/*
 * Robolectric tests of CommentAct for product 101: a plain comment, a reply, and a refused empty
 * comment. publish starts the screen with the given reply target, types the text, taps publish and
 * waits. storedComment then finds the result in the backend store by its text, kept under the
 * "conent" key. The texts carry System.nanoTime(), so they match no other comment already in the
 * shared store.
 */
package com.valrabex.YueDanBa.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.Steps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Commenting on and replying to a product. */
@RunWith(RobolectricTestRunner.class)
public class CommentActTest {

    @BeforeClass
    public static void backend() {
        // One backend for the class, shared by both tests.
        AppDriver.startBackend();
    }

    static JSONObject storedComment(String text) {
        // A linear search under the store's lock; returns null when no comment has this text.
        synchronized (Steps.store()) {
            for (JSONObject c : Steps.store().comments.values()) {
                if (text.equals(c.getString("conent"))) {
                    return c;
                }
            }
        }
        return null;
    }

    private static CommentAct publish(String atNickname, String atUserId, String commentId, String text) {
        // Empty nickname, user id and comment id make a plain comment; filled ones make a reply to
        // that comment.
        CommentAct.start(Steps.caller(), "101", atNickname, atUserId, commentId, 1);
        CommentAct comment = (CommentAct) Steps.follow();
        Steps.type(comment, "etComment", text);
        AppDriver.click(comment, "tvPublish");
        // Publishing is a network call, so the test waits before checking the toast and the store.
        AppDriver.settle(1500);
        return comment;
    }

    @Test
    public void commentAndReplyOnProduct() {
        Steps.login("5");
        String text = "奶锅很好用" + System.nanoTime();
        CommentAct comment = publish("", "", "", text);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        // A successful comment finishes with RESULT_OK and hands its text back in the "content"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals(text, shadowOf(comment).getResultIntent().getStringExtra("content"));
        JSONObject stored = storedComment(text);
        assertNotNull(stored);
        // Owner, type and object are joined so that one assertion checks all three: user 5, type
        // 2, product 101.
        assertEquals("5|2|101", stored.getString("user_id") + "|" + stored.getString("type_id") + "|" + stored.getString("object_id"));

        String reply = "回复一下" + System.nanoTime();
        comment = publish("阿杏", "2", "1", reply);
        // The reply screen shows a reply prefix with the target nickname.
        assertTrue(AppDriver.dump(comment), AppDriver.dump(comment).contains("回复 阿杏"));
        assertTrue(comment.isFinishing());
        // A reply records the target user's id.
        assertEquals("2", storedComment(reply).getString("at_user_id"));
    }

    @Test
    public void emptyCommentIsRefused() {
        Steps.login("5");
        // Text of only spaces counts as empty: a toast is shown and the screen stays open.
        CommentAct comment = publish("", "", "", "  ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
    }
}
