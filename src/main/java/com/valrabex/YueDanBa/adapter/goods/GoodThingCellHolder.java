/*
 * Drives one product cell inside a row: it sizes the cell and its square cover from the adapter's
 * columnWidth, fills cover, title, price and like view from a GoodThing, and forwards clicks on
 * the cell or the like view to the adapter's listener with the last bound item.
 */
package com.valrabex.YueDanBa.adapter.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.goods.GoodThing;
import com.valrabex.YueDanBa.view.product.DoubleColumnListLikeView;

class GoodThingCellHolder implements View.OnClickListener {

    private View itemView;

    private AsyncImageView coverView;
    private TextView nameView;
    private TextView priceView;
    private DoubleColumnListLikeView likeCountView;
    /**
     * Last item passed to bindData, null when the slot was bound empty; handed to the click
     * listener.
     */
    private GoodThing goodThing;

    final GoodThingAdapter adapter;

    protected GoodThingCellHolder(GoodThingAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        // The cast requires the cell's parent to be a LinearLayout; the params object is changed
        // in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = adapter.columnWidth;
        layoutParams.leftMargin = adapter.padding;
        layoutParams.rightMargin = adapter.padding;
        coverView = (AsyncImageView) itemView.findViewById(R.id.aivPhoto);
        layoutParams = (LinearLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.width = adapter.columnWidth;
        // Width and height both equal columnWidth, keeping the cover square.
        layoutParams.height = adapter.columnWidth;
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        priceView = (TextView) itemView.findViewById(R.id.tvPrice);
        likeCountView = (DoubleColumnListLikeView) itemView.findViewById(R.id.dcllvLikeCount);
        // Shares this listener with the cell, so the callback's view argument tells the two apart.
        likeCountView.setOnClickListener(this);
    }

    protected void bindData(GoodThing data) {
        goodThing = data;
        if (data == null) {
            // A null item, such as the right slot of a half-filled row, hides the cell.
            ViewUtils.hideView(itemView);
            coverView.resetImage(true);
        } else {
            if (adapter.selecting) {
                // In selection mode only the cover is reset; texts, like view and visibility keep
                // what the previous bind left.
                coverView.resetImage(true);
            } else {
                coverView.loadUrlSyncWithSize(data.getPic(), R.color.app_bg_image_gray);
                nameView.setText(data.getTitle());
                priceView.setText(data.getPrice());
                likeCountView.setProduct(data);
                ViewUtils.showView(itemView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            // goodThing is null if the cell was last bound empty.
            adapter.clickListener.onGoodThingClick(view, goodThing);
        }
    }
}
