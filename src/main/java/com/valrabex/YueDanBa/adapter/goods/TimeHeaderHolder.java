/*
 * Shows the header row that opens each hour in grouped mode, reading the date and hour labels that
 * buildColumns stored on the row.
 */
package com.valrabex.YueDanBa.adapter.goods;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.goods.GoodThingDoubleColumn;

final class TimeHeaderHolder extends BaseItemHolder {

    private TextView titleView;

    final GoodThingAdapter adapter;

    TimeHeaderHolder(GoodThingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_good_things_item_time;
    }

    @Override
    public void initView(View view) {
        // Double padding lines the title up with the cells, which sit one row padding plus one
        // cell margin from the edge.
        view.setPadding(adapter.padding * 2, adapter.padding * 2, adapter.padding * 2, adapter.padding * 2);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
    }

    @Override
    public void onBindItem() {
        GoodThingDoubleColumn column = adapter.getColumn(position);
        // Joins date, a space, hour and a fixed suffix, e.g. the today label, then 9:00, then the
        // suffix.
        titleView.setText(column.getDate() + " " + column.getHour() + "更新");
    }
}
