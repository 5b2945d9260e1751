/*
 * Callback for a click on a product cell or its like view, with the bound item.
 */
package com.valrabex.YueDanBa.adapter.goods;

import android.view.View;

import com.valrabex.YueDanBa.bean.goods.GoodThing;

public interface GoodThingClickListener {
    void onGoodThingClick(View view, GoodThing goodThing);
}
