/*
 * Opens PostCommentAct as the post screen does, types a comment or reply and publishes it. The
 * stored comment is then found by its text and checked, and so is the result intent the editor
 * returns. Texts get a nanoTime suffix so that each lookup finds only this run's comment.
 */
package com.valrabex.YueDanBa.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.Steps;
import com.valrabex.YueDanBa.bean.community.Author;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Commenting on and replying to a post. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentActTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Reads the store's "conent" field as it is spelled there; returns null when no comment has
     * that text.
     */
    private static JSONObject storedComment(String text) {
        synchronized (Steps.store()) {
            for (JSONObject c : Steps.store().comments.values()) {
                if (text.equals(c.getString("conent"))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** As the post screen and its comment menu start it. */
    private static PostCommentAct publish(int type, String atName, String atUserId, String commentId, String text) {
        // Always comments on object "1" with type id "4"; only the comment type, the reply target
        // and the comment id change.
        PostCommentAct.start(Steps.caller(), "", "1", "4", type, atName, 3, atUserId, commentId);
        PostCommentAct editor = (PostCommentAct) Steps.follow();
        Steps.type(editor, "etComment", text);
        AppDriver.click(editor, "tvPublish");
        AppDriver.settle(1500);
        return editor;
    }

    @Test
    public void commentAndReplyOnPost() {
        Steps.login("5");
        String text = "燕麦碗真好看" + System.nanoTime();
        PostCommentAct editor = publish(4, "", "", "", text);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // The editor hands the published text back through its result, so the caller can show it
        // without reloading.
        assertEquals(text, shadowOf(editor).getResultIntent().getStringExtra("content"));
        JSONObject stored = storedComment(text);
        // Comment type 4 is stored by user 5 with type id "4" on object "1".
        assertEquals("5|4|1", stored.getString("user_id") + "|" + stored.getString("type_id") + "|" + stored.getString("object_id"));

        String reply = "同问" + System.nanoTime();
        editor = publish(5, "阿杏", "2", "4", reply);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(editor).getResultIntent();
        // A reply, type 5, returns the replied-to author in its result and stores that user's id
        // as at_user_id.
        assertEquals("阿杏", ((Author) result.getSerializableExtra("author")).getNickname());
        assertEquals("2", storedComment(reply).getString("at_user_id"));
    }

    @Test
    public void emptyCommentIsRefused() {
        Steps.login("5");
        PostCommentAct editor = publish(4, "", "", "", "");
        // An empty text is refused with a toast and the editor stays open.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
