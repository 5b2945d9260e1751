/*
 * Binds one list row holding two product cells, each wrapped in a GoodThingCellHolder that shares
 * the adapter's sizes, selection flag and click listener. In grouped mode the row reads a prepared
 * GoodThingDoubleColumn from the adapter; in flat mode it pairs raw items by index.
 */
package com.valrabex.YueDanBa.adapter.goods;

import android.view.View;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.goods.GoodThingDoubleColumn;

final class DoubleColumnRowHolder extends BaseItemHolder {

    private GoodThingCellHolder leftCell;
    private GoodThingCellHolder rightCell;

    final GoodThingAdapter adapter;

    DoubleColumnRowHolder(GoodThingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_good_things_item_product;
    }

    @Override
    public void initView(View view) {
        // Row padding matches the cell margins, which also use the adapter's padding, so spacing
        // stays even.
        view.setPadding(adapter.padding, adapter.padding, adapter.padding, adapter.padding);
        leftCell = new GoodThingCellHolder(adapter, view.findViewById(R.id.flDivLeft));
        rightCell = new GoodThingCellHolder(adapter, view.findViewById(R.id.flDivRight));
    }

    @Override
    public void onBindItem() {
        if (adapter.doubleColumn) {
            // In grouped mode position indexes the adapter's row list, not its item list.
            GoodThingDoubleColumn column = adapter.getColumn(position);
            leftCell.bindData(column.getLeft());
            // right is null for a half-filled row, which hides the right cell.
            rightCell.bindData(column.getRight());
        } else {
            // Flat mode pairs items 2n and 2n+1, so row 3 shows items 6 and 7.
            leftCell.bindData(adapter.getItem(position * 2));
            rightCell.bindData(adapter.getItem(position * 2 + 1));
        }
    }
}
