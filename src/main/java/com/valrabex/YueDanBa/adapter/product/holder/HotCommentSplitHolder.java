/*
 * Static section header row between hot and ordinary comments. It only inflates its layout, and
 * initView and onBindItem set nothing, so every split row looks the same.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;

/**
 * 热门评论 和 普通评论 分割的段落标题
 */
public final class HotCommentSplitHolder extends BaseItemHolder {
    private ProductInfoAdapter adapter;

    public HotCommentSplitHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_comment_split;
    }

    @Override
    public void initView(View convertView) {
    }

    @Override
    public void onBindItem() {

    }
}
