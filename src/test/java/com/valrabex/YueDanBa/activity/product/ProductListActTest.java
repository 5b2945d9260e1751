package com.valrabex.YueDanBa.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.helper.UrlRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Product list by ids as the "product_list" banner opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void listShowsTheNamedProducts() {
        // The third argument carries the ids and the fourth the title that the list screen shows.
        UrlRouter.route(Screens.caller(), "product_list", "101,104,108", "编辑精选");
        Activity act = Screens.follow();
        String screen = AppDriver.dump(act);
        assertTrue(screen, screen.contains("编辑精选"));
        assertTrue(screen, screen.contains("珐琅小奶锅"));
        assertTrue(screen, screen.contains("多功能早餐机"));
        assertTrue(screen, screen.contains("护眼台灯"));
        // 木柄硅胶铲 is product 102 in the topic tests, so it must stay off a list built only from 101,
        // 104 and 108.
        assertFalse(screen, screen.contains("木柄硅胶铲"));

        // Clicks the view that holds the name rather than the label itself, then reads the intent
        // that the click queued.
        Screens.click((View) Screens.findText(act, "多功能早餐机").getParent());
        Intent next = Screens.nextStarted();
        assertEquals(ProductInfoAct.class.getName(), next.getComponent().getClassName());
        // The row for 多功能早餐机 must pass its own id, 104, as the "productId" extra.
        assertEquals("104", next.getStringExtra("productId"));
    }
}
