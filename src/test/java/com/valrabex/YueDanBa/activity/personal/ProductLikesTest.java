/*
 * Robolectric test of one wish folder's product list for user 3. WishStore seeds a folder holding
 * products 101, 102 and 104, plus an empty second folder; MeTab.open shows both as cells, and
 * tapping a cell opens its list. The test filters by category, then in edit mode deletes one
 * product and moves another, checking the like records in the store after each step. Finally it
 * pauses and resumes the tab so the tab reloads its grid. check and count both climb from a
 * title's TextView to the enclosing cell.
 */
package com.valrabex.YueDanBa.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.pimage.PhotoAlbum;
import com.valrabex.YueDanBa.activity.wish.WishStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * The products of one wish folder, opened from the "me" tab: category filter, multi-delete and move to
 * another folder, then the tab's grid counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductLikesTest {

    @BeforeClass
    public static void backend() {
        // One backend for the class; the folders seeded below stay in its store.
        AppDriver.startBackend();
    }

    /** Checks the product cell holding this title. */
    private static void check(Activity act, String title) {
        // Climbs from the title to the first ancestor that has a tbCheck, which is the product
        // cell. An absent title gives null here and a NullPointerException in the loop. A title
        // with no such ancestor ends in a ClassCastException once getParent leaves the view tree.
        View cell = PhotoAlbum.withText(act.getWindow().getDecorView(), title);
        while (cell.findViewById(com.valrabex.YueDanBa.R.id.tbCheck) == null) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(com.valrabex.YueDanBa.R.id.tbCheck).performClick();
        // A short wait lets the selection counter update before the caller reads it.
        AppDriver.settle(200);
    }

    @Test
    public void filterDeleteAndMove() {
        // folderWith returns the new folder's id. This folder holds three products, so its cell
        // starts at a count of 3.
        String box = WishStore.folderWith("3", "灶台角落", "101", "102", "104");
        String other = WishStore.folderWith("3", "另存一处");
        Activity main = MeTab.open("3");
        assertEquals("3", count(main, "灶台角落"));
        PhotoAlbum.clickText(main, "灶台角落");
        Activity act = AppDriver.followStarted();
        // The list loads over the network, so the test settles before dumping it.
        AppDriver.settle(1500);
        String screen = AppDriver.dump(act);
        assertTrue(screen, screen.contains("珐琅小奶锅") && screen.contains("木柄硅胶铲") && screen.contains("多功能早餐机"));

        // filter: only the food products stay
        AppDriver.click(act, "llFilter");
        AppDriver.settle(1000);
        // The filter opens an option sheet, and the category is picked by its row text.
        PhotoAlbum.chooseOption("美食");
        AppDriver.settle(1000);
        screen = AppDriver.dump(act);
        // Only the food product stays visible: the breakfast machine remains and the milk pan is
        // gone.
        assertTrue(screen, screen.contains("多功能早餐机") && !screen.contains("珐琅小奶锅"));
        assertEquals("美食", ((TextView) AppDriver.find(act, "tvCategory")).getText().toString());
        AppDriver.click(act, "llFilter");
        AppDriver.settle(1000);
        // Back to all categories, so the later steps can see every product again.
        PhotoAlbum.chooseOption("全部分类");
        AppDriver.settle(1000);

        // edit mode; moving with nothing checked is refused
        PhotoAlbum.clickText(act, "选择");
        AppDriver.click(act, "tvMove");
        // Moving with no product checked only shows this toast.
        assertEquals("请先选择单品", ShadowToast.getTextOfLatestToast());

        // delete one
        check(act, "木柄硅胶铲");
        // The counter reads one selected item after a single check.
        assertTrue(AppDriver.dump(act).contains("已选择1件"));
        AppDriver.click(act, "tvDelete");
        // Deleting asks for confirmation, and the dialog's positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(com.valrabex.YueDanBa.R.id.dialog_positive).performClick();
        AppDriver.settle(1500);
        // Product 102, the one checked above, no longer has a like record for user 3.
        assertNull(WishStore.like("3", "102"));
        assertFalse(AppDriver.dump(act).contains("木柄硅胶铲"));

        // move one to the other folder
        PhotoAlbum.clickText(act, "选择");
        check(act, "珐琅小奶锅");
        AppDriver.click(act, "tvMove");
        AppDriver.settle(1000);
        // The move opens a dialog listing folders, and the target is tapped there by title.
        PhotoAlbum.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "另存一处");
        AppDriver.settle(1500);
        // The like record of product 101 now points at the second folder's id.
        assertEquals(other, WishStore.like("3", "101").getString("box_id"));
        screen = AppDriver.dump(act);
        assertTrue(screen, screen.contains("灶台角落") && !screen.contains("珐琅小奶锅") && screen.contains("多功能早餐机"));
        // back on the "me" tab the grid shows the new counts
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        AppDriver.settle(2000);
        // 3 products minus one deleted and one moved leaves 1; the other folder goes from 0 to 1.
        assertEquals("1", count(main, "灶台角落"));
        assertEquals("1", count(main, "另存一处"));
    }

    /** The count shown in the folder cell titled title. */
    private static String count(Activity main, String title) {
        // Same climb as check, this time to the ancestor holding tvCount, so it has the same
        // failure cases.
        View cell = PhotoAlbum.withText(main.getWindow().getDecorView(), title);
        while (cell.findViewById(com.valrabex.YueDanBa.R.id.tvCount) == null) {
            cell = (View) cell.getParent();
        }
        return ((TextView) cell.findViewById(com.valrabex.YueDanBa.R.id.tvCount)).getText().toString();
    }
}
