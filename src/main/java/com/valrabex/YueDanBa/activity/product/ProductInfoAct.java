/*
 * Starts the product detail screen with the product id in the "productId" extra and fills it with
 * ProductInfoFra, hiding the activity's own title bar.
 */
package com.valrabex.YueDanBa.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 商品详情, hosts ProductInfoFra, which reads the "productId" argument and draws its own title bar.
 */
public class ProductInfoAct extends JzydFragmentActivity {

    public static void start(Activity from, String productId, int fromType) {
        Intent intent = new Intent(from, ProductInfoAct.class);
        intent.putExtra("productId", productId);
        from.startActivity(intent);
    }

    /** bantang://.../product/detail?id= */
    public static void startByUri(Activity from, String uri) {
        // Uri.getQueryParameter returns null when the uri has no id, and then the screen starts
        // with a null productId. The 0 is the fromType.
        start(from, Uri.parse(uri).getQueryParameter("id"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is given by class name, and the base activity creates it.
        setContentFragment(ProductInfoFra.class.getName());
    }

    @Override
    protected void initTitleView() {
        goneTitleView();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }
}
