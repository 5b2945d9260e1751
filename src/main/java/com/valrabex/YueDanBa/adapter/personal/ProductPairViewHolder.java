/*
 * Finds the views for both halves once, gives both pictures the same computed height, and attaches
 * separate item and check listeners. The check listeners read this holder's adapter and position
 * when tapped. onBindItem always binds the left product and hides the right half when product 2n+1
 * is missing. bindProduct applies the edit flag and the product's stored check state.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * Two liked products per row (items 2n and 2n+1): picture, title and price, plus a check toggle
 * in edit mode.
 */
final class ProductPairViewHolder extends BaseItemHolder {

    /**
     * Package-private because the separate listener classes read it, together with position.
     */
    final ProductPairAdapter adapter;
    private View leftLayout, rightLayout;
    private AsyncImageView leftImage, rightImage;
    private TextView leftTitle, rightTitle, leftPrice, rightPrice;
    private ToggleButton leftCheck, rightCheck;

    ProductPairViewHolder(ProductPairAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_product;
    }

    @Override
    public void initView(View view) {
        // Example: a 720px screen at 2px per dp gives (720 - 60) / 2 = 330px of picture height.
        int imageSize = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        leftLayout = view.findViewById(R.id.relLeft);
        leftImage = (AsyncImageView) leftLayout.findViewById(R.id.aivProductPic);
        leftTitle = (TextView) leftLayout.findViewById(R.id.tvProductName);
        leftPrice = (TextView) leftLayout.findViewById(R.id.tvProductPrice);
        leftCheck = (ToggleButton) leftLayout.findViewById(R.id.tbCheck);
        rightLayout = view.findViewById(R.id.relRight);
        rightImage = (AsyncImageView) rightLayout.findViewById(R.id.aivProductPic);
        rightTitle = (TextView) rightLayout.findViewById(R.id.tvProductName);
        rightPrice = (TextView) rightLayout.findViewById(R.id.tvProductPrice);
        rightCheck = (ToggleButton) rightLayout.findViewById(R.id.tbCheck);

        // Only the heights are set; the picture widths come from the layout.
        ViewGroup.LayoutParams params = leftImage.getLayoutParams();
        params.height = imageSize;
        params = rightImage.getLayoutParams();
        params.height = imageSize;

        leftLayout.setOnClickListener(new LeftItemClickListener(this));
        rightLayout.setOnClickListener(new RightItemClickListener(this));
        // Each toggle gets its own listener, and a toggle tap updates the product's checked flag
        // before it dispatches.
        leftCheck.setOnClickListener(new LeftCheckClickListener(this));
        rightCheck.setOnClickListener(new RightCheckClickListener(this));
    }

    @Override
    public void onBindItem() {
        // Row n holds products 2n and 2n+1, so row 2 holds products 4 and 5; the right one decides
        // whether that half is shown.
        Product rightItem = adapter.getItem(position * 2 + 1);
        // 2n is always a valid index because the row count is (N + 1) / 2; for 5 products, rows 0
        // to 2 start at 0, 2 and 4.
        bindProduct(adapter.getItem(position * 2), leftImage, leftTitle, leftPrice, leftCheck);
        // Only the last row of an odd list has no right product. INVISIBLE keeps that half's
        // space, so the left half doesn't shift.
        if (rightItem == null) {
            rightLayout.setVisibility(View.INVISIBLE);
        } else {
            // Shown again because a recycled holder may have hidden this half for an earlier last
            // row.
            rightLayout.setVisibility(View.VISIBLE);
            bindProduct(rightItem, rightImage, rightTitle, rightPrice, rightCheck);
        }
    }

    /**
     * Fills one half of the row. The item must not be null, because its getters are called
     * directly.
     */
    private void bindProduct(Product item, AsyncImageView image, TextView title, TextView price, ToggleButton check) {
        image.loadUrlWithError(item.getPic(), R.color.app_bg_image_gray);
        title.setText(item.getTitle());
        price.setText(item.getPrice());
        // GONE outside edit mode, so the toggle takes no space at all.
        check.setVisibility(adapter.editMode ? View.VISIBLE : View.GONE);
        // setChecked does not fire the click listener.
        check.setChecked(item.isChecked());
    }
}
