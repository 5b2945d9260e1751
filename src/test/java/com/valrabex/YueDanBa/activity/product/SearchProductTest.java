package com.valrabex.YueDanBa.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.search.SearchMainAct;
import com.valrabex.YueDanBa.adapter.search.CategoryAdapter;
import com.valrabex.YueDanBa.bean.common.Category;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Search: history and hot tags fill the box, the results list products and topics, and a product
 * result opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SearchProductTest {

    @BeforeClass
    public static void backend() {
        // One backend start for the class; the search results below come from its store.
        AppDriver.startBackend();
    }

    /**
     * Scans only the direct children of the tag group named by group, treating each child as a
     * TextView, and returns the first exact text match or null.
     */
    private static View tag(Activity activity, String group, String text) {
        ViewGroup tags = (ViewGroup) AppDriver.find(activity, group);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return tags.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void historyAndHotTagsSearchProductsAndTopics() {
        // Saved before the search screen starts so its history group already shows 奶锅 when it
        // loads.
        BanTangApp.getSearchHistory().saveSearchHistory("奶锅");
        SearchMainAct.start(Screens.caller());
        Activity search = Screens.follow();

        Screens.click(tag(search, "tagHistory", "奶锅"));
        // Adds a second wait on top of click's own, so the search request answers before the
        // results are read.
        AppDriver.settle(1000);
        assertTrue(AppDriver.dump(search), AppDriver.dump(search).contains("珐琅小奶锅"));

        // The hot tags come from the backend, so a missing 早餐 tag is caught by the assertion below
        // rather than by a later click.
        View hot = tag(search, "tagHot", "早餐");
        assertNotNull(hot);
        Screens.click(hot);
        AppDriver.settle(1000);
        String screen = AppDriver.dump(search);
        assertTrue(screen, screen.contains("多功能早餐机"));
        // A product title and a topic title both appear, so one query fills both kinds of result.
        assertTrue(screen, screen.contains("一周早餐不重样"));

        Screens.click((View) Screens.findText(search, "多功能早餐机").getParent());
        Intent next = Screens.nextStarted();
        assertEquals(ProductInfoAct.class.getName(), next.getComponent().getClassName());
        // The search result for 多功能早餐机 opens the same detail as the banner list, with product id
        // 104.
        assertEquals("104", next.getStringExtra("productId"));
    }

    /** Categories loaded again rebind the cells at the same places. */
    @Test
    public void reloadedCategoriesShowInTheirCells() {
        // Two one-item lists at the same position model a reload that replaces 厨房 with 早餐.
        Category before = new Category(), after = new Category();
        before.setName("厨房");
        after.setName("早餐");
        CategoryAdapter adapter = new CategoryAdapter();
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        adapter.setItems(Arrays.asList(before));
        // A null convertView makes the adapter build a fresh cell, which the second call receives
        // back.
        View cell = adapter.getView(0, null, grid);
        adapter.setItems(Arrays.asList(after));
        // The returned view is ignored, so the assertion only passes if the adapter rebinds the
        // cell it was handed.
        adapter.getView(0, cell, grid);
        assertEquals("早餐", ((TextView) cell.findViewById(R.id.tvCnName)).getText().toString());
    }
}
