/*
 * Renders one row of a two-column product grid from a Products item that holds a left and a right
 * Product. initView sizes both images as equal squares and makes this holder the click listener
 * for both cells and both like counters. onBindItem fills each side through bindLeft and
 * bindRight, hiding a side whose product is null. Every tap forwards the row position and the
 * tapped view to the list adapter, so handlers tell sides and targets apart by view.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.product.Info.Product;
import com.valrabex.YueDanBa.bean.product.Info.Products;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.view.product.DoubleColumnListLikeView;

public final class ProductHolder extends BaseItemHolder implements
        View.OnClickListener, Dimens {

    private View leftContainer, rightContainer, leftLine, rightLine;
    private AsyncImageView leftImage, rightImage;
    private TextView leftName, rightName, leftPrice, rightPrice;
    private DoubleColumnListLikeView leftLikeCount, rightLikeCount;

    private ProductInfoAdapter adapter;

    public ProductHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_info_item_product;
    }

    @Override
    public void initView(View convertView) {
        leftContainer = convertView.findViewById(R.id.flDivLeft);
        rightContainer = convertView.findViewById(R.id.flrDivRight);
        leftContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);

        leftImage = (AsyncImageView) convertView.findViewById(R.id.aivlPhoto);
        LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
        // Each square takes half of the screen width minus 30dp of margins: at 1080 px and oneDp 3
        // that is (1080 - 90) / 2 = 495.
        leftLp.width = (screenWidth - oneDp * 30) / 2;
        leftLp.height = leftLp.width;

        rightImage = (AsyncImageView) convertView.findViewById(R.id.aivrPhoto);
        LinearLayout.LayoutParams rightLp = (LinearLayout.LayoutParams) rightImage.getLayoutParams();
        rightLp.width = (screenWidth - oneDp * 30) / 2;
        rightLp.height = rightLp.width;

        leftName = (TextView) convertView.findViewById(R.id.tvlName);
        leftPrice = (TextView) convertView.findViewById(R.id.tvlPrice);
        leftLine = convertView.findViewById(R.id.tvLLine);
        leftLikeCount = (DoubleColumnListLikeView) convertView
                .findViewById(R.id.dcllvlLikeCount);

        rightName = (TextView) convertView.findViewById(R.id.tvrName);
        rightPrice = (TextView) convertView.findViewById(R.id.tvrPrice);
        rightLine = convertView.findViewById(R.id.tvRLine);
        rightLikeCount = (DoubleColumnListLikeView) convertView
                .findViewById(R.id.dcllvrLikeCount);

        // The like counters get the same listener as the cells, so their taps are dispatched with
        // the counter view rather than the cell.
        leftLikeCount.setOnClickListener(this);
        rightLikeCount.setOnClickListener(this);
    }

    public void bindLeft(Product product, boolean isLast) {
        // A null product hides the whole left cell. A later bind with a product shows it again,
        // which keeps recycled rows consistent.
        if (null == product) {
            ViewUtils.hideView(leftContainer);
        } else {
            leftImage.loadUrlSyncWithSize(product.getPic(),
                    R.color.app_bg_image_gray);
            leftName.setText(product.getTitle());
            leftPrice.setText(product.getPrice());
            leftLikeCount.setProduct(product);
            ViewUtils.showView(leftContainer);
            // The divider line under the cell is hidden only on the list's final row.
            if (isLast) {
                ViewUtils.hideView(leftLine);
            } else {
                ViewUtils.showView(leftLine);
            }
        }
    }

    @Override
    public void onBindItem() {
        Products item = (Products) adapter.getItemAt(position);
        boolean isLast = false;
        // Compares against the adapter's full count, so isLast holds only when this row is the
        // last row of the whole list, not just of the product section.
        if (position == adapter.getCount() - 1) {
            isLast = true;
        }
        bindLeft(item.getlProduct(), isLast);
        bindRight(item.getrProduct(), isLast);
    }

    public void bindRight(Product product, boolean isLast) {
        if (null == product) {
            ViewUtils.hideView(rightContainer);
        } else {
            rightImage.loadUrlSyncWithSize(product.getPic(),
                    R.color.app_bg_image_gray);
            rightName.setText(product.getTitle());
            rightPrice.setText(product.getPrice());
            rightLikeCount.setProduct(product);
            ViewUtils.showView(rightContainer);
            if (isLast) {
                ViewUtils.hideView(rightLine);
            } else {
                ViewUtils.showView(rightLine);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // v is whichever of the four registered views was tapped.
        adapter.dispatchItemView(position, v);
    }

}
