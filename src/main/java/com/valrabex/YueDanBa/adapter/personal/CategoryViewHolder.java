/*
 * Row holder for the category list. initView looks up the icon, the two name labels and the check
 * view once, and onBindItem fills them from the Category at the current position. The check view's
 * listener writes back to that same item, so the view's state and the item's flag stay in step.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.view.CollectInterestCheckView;

final class CategoryViewHolder extends BaseItemHolder {

    /**
     * Owning adapter, through which the check listener reaches the item list and the change
     * listener.
     */
    final CategoryAdapter adapter;
    private AsyncImageView icon;
    private TextView       cnName, enName;
    CollectInterestCheckView checkView;

    CategoryViewHolder(CategoryAdapter adapter){

        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collect_interest;
    }

    @Override
    public void initView(View view) {
        icon = (AsyncImageView) view.findViewById(R.id.ivCatogery);
        cnName = (TextView) view.findViewById(R.id.tvCnName);
        enName = (TextView) view.findViewById(R.id.tvEnName);
        checkView = (CollectInterestCheckView) view.findViewById(R.id.checkView);
        // The listener is set once; binding sets the check view from the item's flag.
        checkView.setOnCheckedChangeListener(new CategoryCheckedChangeListener(this));
    }

    @Override
    public void onBindItem() {
        Category item = adapter.getItem(position);
        icon.loadUrl(item.getIcon());
        cnName.setText(item.getName());
        enName.setText(item.getEn_name());
        checkView.setChecked(item.isCheck());
        // 最后一个要设置底部边距,其他的没有
        if ( position == (adapter.getCount() -1) ) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) enName.getLayoutParams() ;
            params.bottomMargin = DimenUtils.dpToPx(73.0f) ;
        } else {
            ((ViewGroup.MarginLayoutParams) enName.getLayoutParams()).bottomMargin = 0 ;
        }
    }


}
