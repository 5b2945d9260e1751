/*
 * Robolectric tests of the "me" tab, which MeTab.open shows for a given user id. One test changes
 * the avatar through the picker activity. The other checks the user's folders and the tabs for
 * lists, interactions and posts. The backend is started once for the class, and its store is only
 * read while holding the store object's monitor. Every avatar change goes through pickAvatar: it
 * opens the picker, taps the album's one photo, passes the picker's result back to the main
 * activity by hand, and then settles so the crop and upload can finish.
 */
package com.valrabex.YueDanBa.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.pimage.PhotoAlbum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/**
 * The "me" tab: change the avatar, my wish folders, liked topics, liked posts and posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PersonalPageTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so both tests talk to the same backend and see each other's
        // changes to its store.
        AppDriver.startBackend();
    }

    private static String avatar(String userId) {
        // Reads the stored avatar path straight from the backend. If the user id is missing,
        // users.get returns null and getString throws a NullPointerException.
        synchronized (AppDriver.backend.store()) {
            return AppDriver.backend.store().users.get(userId).getString("avatar");
        }
    }

    @Test
    public void changeAvatar() throws Exception {
        // The photo is 900 x 600, wider than tall. A centre square therefore keeps the full 600
        // height and drops 150 pixels from each side.
        PhotoAlbum.addPhoto(900, 600);
        Activity main = MeTab.open("3");
        // Saved so the cancelled pick below can be shown to leave the stored avatar as it was.
        String before = avatar("3");

        // a cancelled pick changes nothing
        AppDriver.click(main, "aivAvaterPic");
        PhotoAlbum.chooseOption("修改头像");
        Activity picker = AppDriver.followStarted();
        assertTrue(picker instanceof PersonalAvatarPickerActivity);
        PhotoAlbum.clickText(picker, "取消");
        // The cancel button must finish the picker without delivering any photo.
        assertTrue(picker.isFinishing());
        assertEquals(before, avatar("3"));

        pickAvatar(main);
        String after = avatar("3");
        // The stored path has the form pic/avatar/3-..., and the part after "pic/" is the key
        // under which the backend keeps the uploaded bytes.
        assertTrue(after, after.startsWith("pic/avatar/3-"));
        byte[] uploaded;
        synchronized (AppDriver.backend.store()) {
            uploaded = AppDriver.backend.store().uploads.get(after.substring("pic/".length()));
        }
        // the centre square of the picked photo
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(uploaded));
        // Both sides are 600, the shorter edge of the 900 x 600 photo, so the upload holds the
        // square crop and not the whole picture.
        assertEquals(600, image.getWidth());
        assertEquals(600, image.getHeight());

        // the upload can't reach its host, then the token request neither host: the avatar stays and the user is told
        String host = AppConfig.mainHostUrl;
        // Both host fields are static and shared with every other test, so they are saved here and
        // restored in finally even when an assertion fails.
        String backup = AppConfig.backupHostUrl;
        try {
            // First round: the main host points at an unreachable local port and the working host
            // becomes the backup, so only the upload to the main host fails.
            AppConfig.backupHostUrl = host;
            AppConfig.mainHostUrl = "http://127.0.0.1:1/";
            pickAvatar(main);
            assertEquals(after, avatar("3"));
            // The stored avatar stays the old one and a failure toast is shown.
            assertEquals("修改头像失败", ShadowToast.getTextOfLatestToast());
            // Clearing the toasts means the next assertion can only pass on a toast from the
            // second round.
            ShadowToast.reset();
            // Second round: the backup now points at the same unreachable port, so no host answers
            // at all.
            AppConfig.backupHostUrl = AppConfig.mainHostUrl;
            pickAvatar(main);
            assertEquals("修改头像失败", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.mainHostUrl = host;
            AppConfig.backupHostUrl = backup;
        }
    }

    private static void pickAvatar(Activity main) {
        // Shared by the real pick and the failure rounds. Tapping the avatar opens an option
        // sheet, and that option starts the picker activity.
        AppDriver.click(main, "aivAvaterPic");
        PhotoAlbum.chooseOption("修改头像");
        Activity picker = AppDriver.followStarted();
        PhotoAlbum.pickPhoto(picker);
        assertTrue(picker.isFinishing());
        // Robolectric does not route the picker's setResult back to the caller, so the result is
        // delivered by hand. The picker's own starting intent serves as the request.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three seconds allows for the crop, the token request and the upload before the caller
        // reads the store or the latest toast.
        AppDriver.settle(3000);
    }

    @Test
    public void myFoldersTopicsLikesAndPosts() {
        Activity main = MeTab.open("1");
        String screen = AppDriver.dump(main);
        // User 1's grid shows a custom folder, the default folder and the entry for creating a new
        // one.
        assertTrue(screen, screen.contains("厨房好物") && screen.contains("我的喜欢") && screen.contains("新建心愿单"));

        // the default folder can't be deleted: a long press offers nothing
        Dialog before = ShadowDialog.getLatestDialog();
        PhotoAlbum.longPressText(main, "我的喜欢");
        assertSame(before, ShadowDialog.getLatestDialog());

        PhotoAlbum.clickText(main, "清单");
        // Each tab loads its list over the network, so the test settles before dumping the screen.
        AppDriver.settle(1500);
        assertTrue(AppDriver.dump(main).contains("厨房里的小确幸"));
        PhotoAlbum.clickText(main, "互动");
        AppDriver.settle(1500);
        assertTrue(AppDriver.dump(main).contains("周一的燕麦碗"));
        PhotoAlbum.clickText(main, "发布");
        AppDriver.settle(1500);
        assertTrue(AppDriver.dump(main).contains("通勤衬衫怎么搭"));
    }
}
