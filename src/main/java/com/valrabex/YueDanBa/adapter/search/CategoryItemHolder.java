/*
 * Row holder for a category grid cell. initView finds the icon, the two name views and the top and
 * left divider views, and makes the holder itself the row's click handler, which passes the
 * position to the adapter. onBindItem keeps the last bound position and category in lastPosition
 * and lastCategory. It redoes every view update, dividers included, only when either of them
 * changes.
 */
package com.valrabex.YueDanBa.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Category;

final class CategoryItemHolder extends BaseItemHolder implements View.OnClickListener {

    final CategoryAdapter adapter;
    private AsyncImageView icon;
    private TextView cnNameView;
    private TextView enNameView;
    private View topLine;
    private View leftLine;
    private int lastPosition = -1;           //上一次的position(首次进来为-1,position都是大于等于0的)
    private Category lastCategory;           //上一次的分类(列表换了数据时同一position也要重新绑定)

    CategoryItemHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_category_item;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(this);
        icon = (AsyncImageView) view.findViewById(R.id.ivCatogery);
        cnNameView = (TextView) view.findViewById(R.id.tvCnName);
        enNameView = (TextView) view.findViewById(R.id.tvEnName);
        topLine = view.findViewById(R.id.vTopLine);
        leftLine = view.findViewById(R.id.vLeftLine);
    }

    @Override
    public void onBindItem() {
        // Rebinding the same category at the same position is skipped, so the icon is not loaded
        // again.
        Category category = adapter.getItem(position);
        // The category is compared by reference, so a new Category object with the same content
        // still causes a full rebind.
        if (lastPosition != position || lastCategory != category) {
            icon.loadUrl(category.getIcon());
            cnNameView.setText(category.getName());
            enNameView.setText(category.getEn_name());
            // The top divider is hidden on the last two positions: with a count of 10, positions 8
            // and 9 hide it and position 7 shows it.
            if (position == adapter.getCount() - 2 || position == adapter.getCount() - 1) {
                topLine.setVisibility(View.GONE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            // Odd positions hide the left divider: position 3 gives 3 % 2 = 1, so GONE, while
            // position 4 shows it.
            if (position % 2 == 1) {
                leftLine.setVisibility(View.GONE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
            }
            // These are updated only after a full bind, so the next call compares against what the
            // views actually show.
            lastPosition = position;
            lastCategory = category;
        }
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemView(position, v);
    }

}
