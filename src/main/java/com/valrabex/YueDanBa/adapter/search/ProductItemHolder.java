/*
 * Holder for one row of the product grid, with two product cells side by side. initView keeps the
 * context and both containers, then initLeftCell and initRightCell look up each cell's image,
 * price and name views, set the image height and attach a click listener. onBindItem takes the
 * products at position * 2 and position * 2 + 1, hides the right cell when the second is null, and
 * fills each cell through bindProduct. The context set in initView is needed by bindProduct.
 */
package com.valrabex.YueDanBa.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.common.Dimens;

final class ProductItemHolder extends BaseItemHolder {

    final ProductAdapter adapter;
    RelativeLayout leftContainer;
    RelativeLayout rightContainer;
    private Context context;

    private AsyncImageView leftImage;
    private TextView leftPriceView;
    private TextView leftNameView;

    private AsyncImageView rightImage;
    private TextView rightPriceView;
    private TextView rightNameView;
    private int imageHeight;

    ProductItemHolder(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A null product leaves the cell's views as they were.
     */
    private void bindProduct(Product product, AsyncImageView image, TextView nameView, TextView pricetView) {
        if (product != null) {
            // Removes the 元 character before formatting with fmt_price, so "99元" is passed as
            // "99".
            String price = context.getString(R.string.fmt_price, product.getPrice().replace("元", ""));
            image.loadUrlWithError(product.getPic(), R.color.app_bg_image_gray);
            nameView.setText(product.getTitle());
            pricetView.setText(price);
        }
    }

    private void initLeftCell(View leftView) {
        leftImage = (AsyncImageView) leftView.findViewById(R.id.aivProductPic);
        leftPriceView = (TextView) leftView.findViewById(R.id.tvProductPrice);
        leftNameView = (TextView) leftView.findViewById(R.id.tvProductName);

        // Computed once per holder and shared by both cells: half of the screen width minus 30dp,
        // so 1080px with oneDp 3 gives (1080 - 90) / 2 = 495.
        if (imageHeight == 0) {
            imageHeight = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        }

        ViewGroup.LayoutParams params = leftImage.getLayoutParams();
        // Changes the existing layout params object in place.
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }
        leftView.setOnClickListener(new ProductLeftClickListener(this));
    }

    private void initRightCell(View rightView) {
        rightImage = (AsyncImageView) rightView.findViewById(R.id.aivProductPic1);
        rightPriceView = (TextView) rightView.findViewById(R.id.tvProductPrice1);
        rightNameView = (TextView) rightView.findViewById(R.id.tvProductName1);

        if (imageHeight == 0) {
            imageHeight = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        }

        ViewGroup.LayoutParams params = rightImage.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }
        rightView.setOnClickListener(new ProductRightClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_product;
    }

    @Override
    public void initView(View rootView) {
        context = rootView.getContext();
        leftContainer = (RelativeLayout) rootView.findViewById(R.id.relLeft);
        rightContainer = (RelativeLayout) rootView.findViewById(R.id.relRight);
        initLeftCell(leftContainer);
        initRightCell(rightContainer);
    }

    @Override
    public void onBindItem() {
        // Row 2 maps to products 4 and 5; with 5 products, index 5 is past the end of the list.
        Product leftproduct = adapter.getItem(position * 2);
        Product rightproduct = adapter.getItem((position * 2 + 1));
        // INVISIBLE rather than GONE keeps the empty right cell's space in the layout.
        if (rightproduct == null) {
            rightContainer.setVisibility(View.INVISIBLE);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
        }

        bindProduct(leftproduct, leftImage, leftNameView, leftPriceView);
        bindProduct(rightproduct, rightImage, rightNameView, rightPriceView);
    }

}
