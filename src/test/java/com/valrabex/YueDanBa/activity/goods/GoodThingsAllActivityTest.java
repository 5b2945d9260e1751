/*
 * Opens the new-goods list the way the "goods" route does through UrlRouter. It checks that the
 * backend's two products show and that a tap on a row's left cell opens ProductInfoAct with that
 * product's id. A separate test checks that GoodThingAdapter drops its old rows when it is given
 * an empty list.
 */
package com.valrabex.YueDanBa.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.activity.product.Screens;
import com.valrabex.YueDanBa.adapter.goods.GoodThingAdapter;
import com.valrabex.YueDanBa.bean.goods.GoodThing;
import com.valrabex.YueDanBa.helper.UrlRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 新品好物 as the "goods" banner opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GoodThingsAllActivityTest {

    @BeforeClass
    public static void backend() {
        // Only the backend is needed here; no store reads are made, so the returned driver is not
        // kept.
        AppDriver.startBackend();
    }

    @Test
    public void listShowsNewestProductsAndOpensOne() {
        // Route "goods" with an empty value and the title that the opened screen must then show.
        UrlRouter.route(Screens.caller(), "goods", "", "新品好物");
        GoodThingsAllActivity act = (GoodThingsAllActivity) Screens.follow();
        String screen = AppDriver.dump(act);
        assertTrue(screen, screen.contains("新品好物"));
        assertTrue(screen, screen.contains("珐琅小奶锅"));
        assertTrue(screen, screen.contains("木柄硅胶铲"));

        // flDivLeft is the left cell of the row that holds the first product's title; tapping it
        // must pass that product's id, "101".
        Screens.click(Screens.row(Screens.findText(act, "珐琅小奶锅")).findViewById(com.valrabex.YueDanBa.R.id.flDivLeft));
        Intent next = Screens.nextStarted();
        assertEquals(ProductInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));
    }

    /** A refresh that brings no products leaves no rows. */
    @Test
    public void emptyRefreshLeavesNoRows() {
        // The adapter is built with the arguments 10 and true as shown. One item is set, then an
        // empty list, and getCount must then be 0 rather than the old single row.
        GoodThingAdapter adapter = new GoodThingAdapter(10, true);
        adapter.setItems(Arrays.asList(new GoodThing()));
        adapter.setItems(new ArrayList<GoodThing>());
        assertEquals(0, adapter.getCount());
    }
}
