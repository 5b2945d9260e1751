/*
 * Binds one product row with cover, title, come_from and price texts, and routes clicks on the
 * whole row through a ProductClickListener to ProductAdapter.dispatchItemView.
 */
package com.valrabex.YueDanBa.adapter.pick.product;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Product;

final class ProductViewHolder extends BaseItemHolder {

    private TextView nameView;
    private TextView fromView;
    private TextView priceView;
    private AsyncImageView coverView;

    final ProductAdapter adapter;

    ProductViewHolder(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_topic_post;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.tvProductName);
        fromView = (TextView) view.findViewById(R.id.tvComeFrom);
        priceView = (TextView) view.findViewById(R.id.tvPrice);
        coverView = (AsyncImageView) view.findViewById(R.id.asyIcon);
        // One listener per view; it looks up position on each click, so recycled rows report the
        // product they show now.
        view.setOnClickListener(new ProductClickListener(this));
    }

    @Override
    public void onBindItem() {
        Product item = adapter.getItem(position);
        // The gray image background color is passed as the error resource, the same one the goods
        // cells use when loading covers.
        coverView.loadUrlWithError(item.getPic(), R.color.app_bg_image_gray);
        nameView.setText(item.getTitle());
        fromView.setText(item.getCome_from());
        priceView.setText(item.getPrice());
    }
}
