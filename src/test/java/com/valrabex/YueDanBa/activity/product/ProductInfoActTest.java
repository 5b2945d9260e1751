/*
 * Robolectric tests of the product detail screen, always opened the way the router opens it (the
 * product_detail route via UrlRouter), against the shared backend store. Screens supplies login, a
 * caller, follow() for the activity just started, clicks, dialogs and row lookup; every store
 * access holds the store's lock. The like helpers pass type id "2", so they only see product
 * likes. Tests call unlike first so a like left by an earlier test cannot change the outcome. The
 * last test checks two adapters directly by reusing a row for another position.
 */
package com.valrabex.YueDanBa.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.goods.ProductBuyActivity;
import com.valrabex.YueDanBa.adapter.pick.FolderAdapter;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.product.Info.Topic;
import com.valrabex.YueDanBa.bean.product.Info.Topics;
import com.valrabex.YueDanBa.helper.UrlRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Product detail, opened as the router opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ProductInfoActTest {

    @BeforeClass
    public static void backend() {
        // One backend for the class; likes, comments and shares that tests add stay in its store.
        AppDriver.startBackend();
    }

    static ProductInfoAct open(String productId) {
        // Opens the product through the router with an empty last argument. The cast below fails
        // if the router starts anything but ProductInfoAct.
        UrlRouter.route(Screens.caller(), "product_detail", productId, "");
        return (ProductInfoAct) Screens.follow();
    }

    /** Opens the product as if the backend gave it no pictures; the backend's copy keeps them. */
    private static ProductInfoAct openWithoutPictures(String productId) {
        // put returns the previous value, which is written back in finally. Only this screen sees
        // the empty picture list, and later tests get the pictures back even if open throws.
        Object pics;
        synchronized (Screens.store()) {
            pics = Screens.store().products.get(productId).put("pics", new JSONArray());
        }
        try {
            return open(productId);
        } finally {
            synchronized (Screens.store()) {
                Screens.store().products.get(productId).put("pics", pics);
            }
        }
    }

    private static JSONObject like(String userId, String productId) {
        synchronized (Screens.store()) {
            // The user's like record for this product, or null when there is none.
            return Screens.store().like(userId, "2", productId);
        }
    }

    private static void unlike(String userId, String productId) {
        synchronized (Screens.store()) {
            // Removes whatever record like finds, so the test starts with the product unliked.
            Screens.store().likes.remove(Screens.store().like(userId, "2", productId));
        }
    }

    private static int likeCount(String productId) {
        synchronized (Screens.store()) {
            // A null user id counts the likes of all users, so the total shows whether a
            // signed-out tap added one.
            return Screens.store().likes(null, "2", productId).size();
        }
    }

    @Test
    public void detailShowsCommentsAndRelatedProducts() {
        // Product 101's screen shows its name, a comment, the related section and a related
        // product.
        String screen = AppDriver.dump(open("101"));
        assertTrue(screen, screen.contains("珐琅小奶锅"));
        assertTrue(screen, screen.contains("颜色好看，煮面刚好一人份"));
        assertTrue(screen, screen.contains("相关推荐"));
        assertTrue(screen, screen.contains("木柄硅胶铲"));
    }

    @Test
    public void likeThenUnlike() {
        Screens.login("4");
        // Start unliked so the first tap adds the like.
        unlike("4", "102");
        ProductInfoAct act = open("102");
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        assertNotNull(like("4", "102"));
        // The button's label switches to the wish-folder text once the like is stored.
        assertEquals("收入心愿单", ((TextView) AppDriver.find(act, "ivLikeProduct")).getText().toString());

        // a liked product opens the wish-folder sheet, whose last button cancels the like
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        // The liked button opens the folder sheet, and tvConfirm there removes the like.
        Screens.click(Screens.dialog().findViewById(R.id.tvConfirm));
        assertNull(like("4", "102"));
        assertEquals("喜欢", ((TextView) AppDriver.find(act, "ivLikeProduct")).getText().toString());

        // liked from another page's related products, before any like tap on this page
        unlike("4", "101");
        ProductInfoAct page = open("101");
        // open("102") runs after page was opened, so the related cell belongs to the newer screen.
        // The parent's id tells whether the product sits in the left or right slot, which picks
        // the matching like counter.
        View side = (View) Screens.findText(open("102"), "珐琅小奶锅").getParent();
        Screens.click(side.findViewById(side.getId() == R.id.flDivLeft ? R.id.dcllvlLikeCount : R.id.dcllvrLikeCount));
        assertNotNull(like("4", "101"));
        // Liking from the other screen must also update the label on the earlier 101 screen.
        assertEquals("收入心愿单", ((TextView) AppDriver.find(page, "ivLikeProduct")).getText().toString());
    }

    @Test
    public void likedProductGoesIntoNewFolder() {
        Screens.login("4");
        unlike("4", "103");
        ProductInfoAct act = open("103");
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        // The first tap likes; the second opens the folder sheet, where tvCreate starts the
        // new-folder screen.
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        Screens.click(Screens.dialog().findViewById(R.id.tvCreate));

        Activity edit = Screens.follow();
        ((EditText) AppDriver.find(edit, "etTitle")).setText("保鲜专用");
        Screens.click(Screens.findText(edit, "确认"));
        assertTrue(edit.isFinishing());
        // Robolectric does not deliver the new-folder screen's result on its own, so it is handed
        // back to the product screen by hand.
        shadowOf(act).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppDriver.settle(1000);

        // The like's box_id must point at the folder just created under that title.
        String box = like("4", "103").getString("box_id");
        synchronized (Screens.store()) {
            assertEquals("保鲜专用", Screens.store().folders.get(box).getString("title"));
        }

        // a product with no pictures goes into a listed folder as well
        unlike("4", "112");
        act = openWithoutPictures("112");
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        // Here a listed folder row is tapped instead, so the like goes into the existing folder.
        Screens.click(Screens.row(Screens.findText(Screens.dialog().findViewById(R.id.lvFolder), "保鲜专用")));
        assertEquals(box, like("4", "112").getString("box_id"));
    }

    @Test
    public void praiseComment() {
        Screens.login("4");
        synchronized (Screens.store()) {
            // Any earlier praise is cleared, so the tap below must add it again.
            Screens.store().commentPraises.remove("4:1");
        }
        ProductInfoAct act = open("101");
        Screens.click(Screens.row(Screens.findText(act, "颜色好看，煮面刚好一人份")).findViewById(R.id.linPrise));
        synchronized (Screens.store()) {
            assertTrue(Screens.store().commentPraises.contains("4:1"));
        }
    }

    @Test
    public void copyAndDeleteOwnComment() {
        Screens.login("4");
        synchronized (Screens.store()) {
            // A comment by user 4 on product 101 is inserted, so its row offers options for the
            // signed-in user's own comment.
            Screens.store().comments.put("c401", JSONObject.parseObject("{\"id\":\"c401\",\"type_id\":\"2\",\"object_id\":\"101\","
                    + "\"user_id\":\"4\",\"conent\":\"我的锅也到了\",\"time\":1718090000}"));
        }
        ProductInfoAct act = open("101");
        // Tapping the row opens an option list, and copy puts the text on the clipboard.
        Screens.click(Screens.row(Screens.findText(act, "我的锅也到了")));
        Screens.pickOption("复制");
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的锅也到了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.click(Screens.row(Screens.findText(act, "我的锅也到了")));
        Screens.pickOption("删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (Screens.store()) {
            assertNull(Screens.store().comments.get("c401"));
        }
        // After deletion the comment is gone from both the store and the screen.
        assertNull(Screens.findText(act, "我的锅也到了"));
    }

    @Test
    public void buyOpensShopPageOrTradeAnswersUnpaid() {
        Screens.login("4");
        ProductInfoAct act = open("103");
        Screens.click(AppDriver.find(act, "tvProductDetail"));
        Activity page = Screens.follow();
        assertTrue(page instanceof ProductBuyActivity);
        WebView web = (WebView) AppDriver.find(page, "wvBrowser");
        // Without the trade flag, buying opens the shop page in a WebView with the product's item
        // address.
        assertEquals("http://item.shop.example/item/103", shadowOf(web).getLastLoadedUrl());

        // with the trade SDK on, the stand-in answers unpaid: no order, no shop page
        AppConfig.isBaichuan = true;
        try {
            int orders;
            synchronized (Screens.store()) {
                orders = Screens.store().orders.size();
            }
            act = open("101");
            Screens.click(AppDriver.find(act, "tvProductDetail"));
            // With the flag on, no activity is started and the order count stays the same.
            assertNull(Screens.nextStarted());
            synchronized (Screens.store()) {
                assertEquals(orders, Screens.store().orders.size());
            }
        } finally {
            AppConfig.isBaichuan = false;
        }
    }

    @Test
    public void shareIsReported() {
        ProductInfoAct act = open("101");
        // The share button is the first child of the title's right-hand view; channel 1 then
        // reports the share.
        ViewGroup titleRight = ((ProductInfoFra) act.getContentFragment()).getExDecorView().getTitleRightView();
        Screens.click(titleRight.getChildAt(0));
        Dialog share = Screens.dialog();
        Screens.click(share.findViewById(R.id.tvChannel1));
        synchronized (Screens.store()) {
            // The newest share record is the last one in the list.
            JSONObject last = Screens.store().shares.get(Screens.store().shares.size() - 1);
            assertEquals("101", last.getString("object_id"));
            assertEquals("2", last.getString("type_id"));
        }

        // a product with no pictures shares without an image
        act = openWithoutPictures("112");
        Screens.click(((ProductInfoFra) act.getContentFragment()).getExDecorView().getTitleRightView().getChildAt(0));
        Screens.click(Screens.dialog().findViewById(R.id.tvChannel1));
        synchronized (Screens.store()) {
            // Sharing the picture-less product still records a share for it.
            assertEquals("112", Screens.store().shares.get(Screens.store().shares.size() - 1).getString("object_id"));
        }
    }

    @Test
    public void likeWhileSignedOutOpensLogin() {
        // Clears the signed-in user, so the like tap must send the user to login instead.
        BanTangApp.getUserPrefs().clearUser();
        int likes = likeCount("105");
        ProductInfoAct act = open("105");
        Screens.click(AppDriver.find(act, "ivLikeProduct"));
        Intent next = Screens.nextStarted();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // The like count is taken before the tap and must be unchanged after it.
        assertEquals(likes, likeCount("105"));
    }

    /** A row reused for another item: topics swipe when there are several, a folder shows its count. */
    @Test
    public void recycledRowsShowTheirOwnItem() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        ProductInfoAdapter info = new ProductInfoAdapter();
        Topics one = new Topics(), two = new Topics();
        one.setTopics(Arrays.asList(new Topic()));
        two.setTopics(Arrays.asList(new Topic(), new Topic()));
        info.addTopics(one);
        info.addTopics(two);
        // A row built for one topic (position 0) is reused for two topics (position 1). The swipe
        // view must then accept a touch-down.
        View row = info.getView(1, info.getView(0, null, list), list);
        assertTrue(row.findViewById(R.id.asvpAdvert).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));

        Folder own = new Folder(), preset = new Folder();
        own.setCount("3");
        preset.setIs_default(true);
        FolderAdapter folders = new FolderAdapter();
        folders.setItems(Arrays.asList(own, preset));
        // A row built for the preset folder (position 1) is reused for the own folder (position 0)
        // and must show its count of 3.
        row = folders.getView(0, folders.getView(1, null, list), list);
        assertEquals("3", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
    }
}
