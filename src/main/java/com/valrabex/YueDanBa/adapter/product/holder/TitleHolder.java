/*
 * Renders a section heading row: it shows the title of the ItemTitle at the holder's position in a
 * single TextView found once in initView.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.product.Info.ItemTitle;

public final class TitleHolder extends BaseItemHolder {
    private TextView titleView;
    private ProductInfoAdapter adapter;

    public TitleHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_info_item_title;
    }

    @Override
    public void initView(View convertView) {
        titleView = (TextView) convertView.findViewById(R.id.tvTitle);
    }

    @Override
    public void onBindItem() {
        // The cast assumes the row's type mapped to this holder. Any other item type at this
        // position would fail here.
        ItemTitle item = (ItemTitle) adapter.getItemAt(position);
        titleView.setText(item.getTitle());
    }

}
