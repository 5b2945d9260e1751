/*
 * Row holder for the recommend list. initView looks up the icon, name and slogan views once and
 * puts a click listener on the whole row. onBindItem then fills those views from the adapter's
 * item at the holder's position, so initView must run first.
 */
package com.valrabex.YueDanBa.adapter.recommend;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.setting.Recommend;

final class RecommendItemHolder extends BaseItemHolder {

    final RecommendAdapter adapter;
    private AsyncImageView icon;
    private TextView nameView;
    private TextView sloganView;

    RecommendItemHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_recommend;
    }

    @Override
    public void initView(View rootView) {
        // The listener reads the holder's position only when clicked, so it stays right after the
        // row is rebound to another item.
        rootView.setOnClickListener(new RecommendClickListener(this));
        icon = (AsyncImageView) rootView.findViewById(R.id.asyIcon);
        nameView = (TextView) rootView.findViewById(R.id.tvName);
        sloganView = (TextView) rootView.findViewById(R.id.tvDes);
    }

    @Override
    public void onBindItem() {
        Recommend recommend = adapter.getItem(position);
        // The icon URL is handed to AsyncImageView on every bind, with no check for an unchanged
        // item.
        icon.loadUrl(recommend.getIcon());
        nameView.setText(recommend.getAppname());
        sloganView.setText(recommend.getSlogan());
    }

}
