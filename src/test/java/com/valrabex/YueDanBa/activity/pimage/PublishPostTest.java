/*
 * Robolectric test of the whole picture-post flow across four activities (picker, clip, edit and
 * tag screen), each built with AppDriver.followStarted after the one before starts it. User 5 is
 * signed in and an 800 x 600 photo is drawn first. The post is started for subject 1 with one
 * preset tag. After publishing, the post is found in the backend store by its text, and its owner,
 * subject, tags, uploaded picture and label position are checked. Finally the subject page, opened
 * through UrlRouter, must list the post.
 */
package com.valrabex.YueDanBa.activity.pimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.helper.UrlRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Pick a photo, rotate it, a filter and a sticker, a label on the picture and tags, publish;
 * the post then shows in the subject feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    @BeforeClass
    public static void backend() {
        // One backend for the class; the published post stays in its store.
        AppDriver.startBackend();
    }

    private static JSONObject postWithContent(String content) {
        // A linear search under the store's lock. It returns the first post whose content matches,
        // or null when none does.
        synchronized (AppDriver.backend.store()) {
            for (JSONObject post : AppDriver.backend.store().posts.values()) {
                if (content.equals(post.getString("content"))) {
                    return post;
                }
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point, 50 ms apart, give a plain tap. The tag screen places
        // a label where the picture is touched.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle(200);
    }

    @Test
    public void publishPictureWithTagsToSubject() throws Exception {
        PhotoAlbum.login("5");
        PhotoAlbum.addPhoto(800, 600);
        // Subject id "1" and the preset tag; both are checked on the stored post below.
        PImageSharePickerActivity.start(PhotoAlbum.caller(), "1", Arrays.asList("早餐"));

        Activity picker = AppDriver.followStarted();
        PhotoAlbum.pickPhoto(picker);
        // Picking a photo must finish the picker and start the clip screen.
        assertTrue(picker.isFinishing());

        Activity clip = AppDriver.followStarted();
        assertTrue(clip instanceof PImageClipActivity);
        AppDriver.click(clip, "ivRotate");
        AppDriver.click(clip, "tvNext");

        Activity edit = AppDriver.followStarted();
        assertTrue(AppDriver.dump(edit), edit instanceof PImageEditActivity);
        AppDriver.click(edit, "rbFilter");
        // Filter cells are found by tag; this taps the one tagged 2.
        PhotoAlbum.withTag(AppDriver.find(edit, "flMidFilterDiv"), 2).performClick();
        AppDriver.click(edit, "rbSticker");
        // Sticker cells are tagged with their drawable id.
        PhotoAlbum.withTag(AppDriver.find(edit, "flMidStickerDiv"), com.valrabex.YueDanBa.R.drawable.ic_pimage_sticker_1).performClick();
        PhotoAlbum.clickText(edit, "下一步");

        Activity tags = AppDriver.followStarted();
        assertTrue(tags instanceof PImageEditTagActivity);
        View image = AppDriver.find(tags, "flImageDiv");
        // A tap at a quarter of the width and half the height; the stored label's x below must
        // come out as 0.25.
        tap(image, image.getWidth() / 4f, image.getHeight() / 2f);
        // an empty label is refused
        AppDriver.click(tags, "tvTagAdd");
        // Adding a label with empty text only shows this toast.
        assertEquals("请输入标签文字", ShadowToast.getTextOfLatestToast());
        ((EditText) AppDriver.find(tags, "etTagText")).setText("搪瓷碗");
        ((EditText) AppDriver.find(tags, "etTagPrice")).setText("39");
        AppDriver.click(tags, "tvTagAdd");
        // The added label shows its text and price joined by " | ".
        assertTrue(AppDriver.dump(tags).contains("搪瓷碗 | 39"));
        // a recommended tag joins the subject's tag
        PhotoAlbum.clickText(tags, "居家");
        ((EditText) AppDriver.find(tags, "etContent")).setText("今天的早餐碗");
        PhotoAlbum.clickText(tags, "发布");
        // Publishing uploads the picture before saving the post, so this wait is longer.
        AppDriver.settle(3000);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tags.isFinishing());
        JSONObject post = postWithContent("今天的早餐碗");
        assertNotNull(post);
        assertEquals("5", post.getString("user_id"));
        assertEquals("1", post.getString("subject_id"));
        // Two tags: the preset one passed at start plus the recommended one tapped above.
        assertEquals(2, post.getJSONArray("tags").size());
        JSONObject pic = post.getJSONArray("pics").getJSONObject(0);
        // The url minus "pic/" is the upload key, and the uploaded bytes must not be empty.
        String key = pic.getString("url").substring("pic/".length());
        synchronized (AppDriver.backend.store()) {
            assertTrue(key, AppDriver.backend.store().uploads.get(key).length > 0);
        }
        JSONArray labels = pic.getJSONArray("tagUploadInfoList");
        assertEquals("搪瓷碗", labels.getJSONObject(0).getString("text1"));
        // 0.25 within 0.01: the label's x is stored as a fraction of the image width, taken from
        // the tap.
        assertEquals(0.25f, labels.getJSONObject(0).getFloatValue("x"), 0.01f);

        // the post is in the subject's feed
        UrlRouter.route(PhotoAlbum.caller(), "subject_detail", "1", "");
        Activity subject = AppDriver.followStarted();
        AppDriver.settle(2000);
        String feed = AppDriver.dump(subject);
        assertTrue(feed, feed.contains("今天的早餐碗"));
    }
}
