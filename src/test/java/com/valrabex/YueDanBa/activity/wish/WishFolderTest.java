/*
 * Covers wish folders from the "me" tab's folder grid, with the store seeded through WishStore
 * helpers. The first test creates a folder, moves a liked product into it and renames it. The
 * second deletes one folder and returns its product to 我的喜欢, and deletes another folder together
 * with its product. Each step follows the screen the click started and waits a fixed time before
 * reading toasts, the grid and the store.
 */
package com.valrabex.YueDanBa.activity.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.personal.MeTab;
import com.valrabex.YueDanBa.activity.personal.MoveLikesProductAct;
import com.valrabex.YueDanBa.activity.personal.ProductLikesAct;
import com.valrabex.YueDanBa.activity.pimage.PhotoAlbum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Create and edit a wish folder, delete one, from the "me" tab's folder grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WishFolderTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void createMoveLikesThenEdit() {
        // a product liked into the default folder
        WishStore.folderWith("4", null, "105");
        // The tab is opened for user 4, whose default folder holds product 105 from the line
        // above.
        Activity main = MeTab.open("4");
        PhotoAlbum.clickText(main, "新建心愿单");
        Activity edit = AppDriver.followStarted();
        AppDriver.settle(1000);
        assertTrue(edit instanceof WishEditAct);

        // an empty name is refused
        PhotoAlbum.clickText(edit, "下一步");
        // An empty title is refused with a toast, before the folder is created.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) AppDriver.find(edit, "etTitle")).setText("周末早餐");
        PhotoAlbum.clickText(edit, "下一步");
        AppDriver.settle(1500);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // Keeps the new folder's box_id, so the rename below can be checked to keep the same
        // folder.
        String box = WishStore.folder("4", "周末早餐").getString("box_id");
        String grid = AppDriver.dump(main);
        assertTrue(grid, grid.contains("周末早餐"));

        // the default folder's likes can go into the new one
        Activity move = AppDriver.followStarted();
        AppDriver.settle(1500);
        assertTrue(move instanceof MoveLikesProductAct);
        View cell = PhotoAlbum.withText(move.getWindow().getDecorView(), "陶瓷马克杯");
        // Climbs from the product name to the cell that holds the check toggle.
        while (cell.findViewById(R.id.tbCheck) == null) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(R.id.tbCheck).performClick();
        // The counter reads 已选1件 after one product is checked.
        assertTrue(AppDriver.dump(move).contains("已选1件"));
        PhotoAlbum.clickText(move, "完成");
        AppDriver.settle(1500);
        // Product 105 now carries the new folder's box_id.
        assertEquals(box, WishStore.like("4", "105").getString("box_id"));
        assertTrue(move.isFinishing());

        // edit it from its own page
        PhotoAlbum.clickText(main, "周末早餐");
        Activity likes = AppDriver.followStarted();
        AppDriver.settle(1500);
        assertTrue(likes instanceof ProductLikesAct);
        assertTrue(AppDriver.dump(likes).contains("陶瓷马克杯"));
        AppDriver.click(likes, "tvEditFolder");
        // The editor is read at once, without a wait after it starts.
        edit = AppDriver.followStarted();
        ((EditText) AppDriver.find(edit, "etTitle")).setText("周末早餐桌");
        PhotoAlbum.clickText(edit, "确认");
        AppDriver.settle(1500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The same box_id under the new name shows the folder was renamed, not created again.
        assertEquals(box, WishStore.folder("4", "周末早餐桌").getString("box_id"));
        assertTrue(AppDriver.dump(likes).contains("周末早餐桌"));
    }

    @Test
    public void deleteFolders() {
        // User 2 gets two folders, each holding one product, so each delete choice can be seen on
        // its own.
        WishStore.folderWith("2", "留着的心愿单", "106");
        WishStore.folderWith("2", "不要的心愿单", "107");
        Activity main = MeTab.open("2");

        // cancelling the sheet deletes nothing
        PhotoAlbum.longPressText(main, "留着的心愿单");
        PhotoAlbum.chooseOption("取消");
        // Cancelling the sheet leaves the folder in the store.
        assertNotNull(WishStore.folder("2", "留着的心愿单"));

        // delete the folder, its product goes back to "我的喜欢"
        PhotoAlbum.longPressText(main, "留着的心愿单");
        PhotoAlbum.chooseOption("将单品移动至我的喜欢");
        AppDriver.settle(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(WishStore.folder("2", "留着的心愿单"));
        // The product moved back to 我的喜欢 carries box_id "0".
        assertEquals("0", WishStore.like("2", "106").getString("box_id"));
        assertFalse(AppDriver.dump(main).contains("留着的心愿单"));

        // delete the other with its product, from the folder's editor
        PhotoAlbum.clickText(main, "不要的心愿单");
        Activity likes = AppDriver.followStarted();
        AppDriver.settle(1500);
        AppDriver.click(likes, "tvEditFolder");
        Activity edit = AppDriver.followStarted();
        AppDriver.click(edit, "linDel");
        PhotoAlbum.chooseOption("删除心愿单和单品");
        AppDriver.settle(1500);
        assertNull(WishStore.folder("2", "不要的心愿单"));
        // This choice removes the folder's like record too, so the lookup returns null.
        assertNull(WishStore.like("2", "107"));
        assertTrue(edit.isFinishing());
        // Robolectric does not pass a finished screen's result back on its own, so the test hands
        // the editor's result to the likes page, which must then close.
        shadowOf(likes).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppDriver.settle(500);
        assertTrue(likes.isFinishing());
    }
}
