/*
 * Binds one category cell showing its icon, name and en_name text, laid out as two cells per row,
 * and sets two divider lines by the cell's position in the list.
 */
package com.valrabex.YueDanBa.adapter.pick;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Category;

final class CategoryViewHolder extends BaseItemHolder {
    private AsyncImageView coverView;
    private TextView nameView;
    private TextView enNameView;
    private View     topLine;
    private View     leftLine;

    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_category_item;
    }

    @Override
    public void initView(View view) {
        coverView = (AsyncImageView) view.findViewById(R.id.ivCatogery);
        nameView = (TextView) view.findViewById(R.id.tvCnName);
        enNameView = (TextView) view.findViewById(R.id.tvEnName);
        topLine = view.findViewById(R.id.vTopLine);
        leftLine = view.findViewById(R.id.vLeftLine);
    }

    @Override
    public void onBindItem() {
        Category item = adapter.getItem(position);
        coverView.loadUrlAutoCache(item.getIcon());
        nameView.setText(item.getName());
        enNameView.setText(item.getEn_name());
        // The top line is hidden for the last two positions: with 6 items, positions 4 and 5 hide
        // it and 0 to 3 show it.
        if (position != adapter.getCount() - 2
                && position != adapter.getCount() - 1) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
        // Odd positions hide the left line and even ones show it: position 3 hides it, position 4
        // shows it.
        if (position % 2 == 1) {
            leftLine.setVisibility(View.GONE);
        } else {
            leftLine.setVisibility(View.VISIBLE);
        }
    }
}
