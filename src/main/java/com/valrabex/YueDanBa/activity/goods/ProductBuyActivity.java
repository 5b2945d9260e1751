/*
 * Browser screen for buying a product. Its starter builds BrowserActivity's intent for this
 * subclass with the given url and title and starts it.
 */
package com.valrabex.YueDanBa.activity.goods;

import android.app.Activity;

import com.valrabex.YueDanBa.activity.web.BrowserActivity;

/**
 * 商品购买页: the product's shop page in a web view, used when the Baichuan trade page is off or
 * fails.
 */
public class ProductBuyActivity extends BrowserActivity {

    public static void startActivity(Activity from, String productId, String url, String title) {
        from.startActivity(newIntent(from, ProductBuyActivity.class, url, title));
    }
}
