/*
 * Shows one commodity image at nearly full screen width. Its height follows the item's own width
 * and height strings, so the picture keeps its proportions.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.product.Info.Commodity;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * 商品
 */
public final class CommodityHolder extends BaseItemHolder implements Dimens {
    private AsyncImageView image;
    private ProductInfoAdapter adapter;

    public CommodityHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_info_item_commodity;
    }

    @Override
    public void initView(View convertView) {
        image = (AsyncImageView) convertView.findViewById(R.id.aivCommodity);
    }

    @Override
    public void onBindItem() {
        Commodity item = (Commodity) adapter.getItemAt(position);
        // A null item leaves the reused view as it was.
        if (null != item) {
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // Example: a 1080 px screen and oneDp 3 give width 1020. Width "600" and height "400"
            // give ratio 0.667 and height 680. An empty or "0" width keeps ratio 1, a square.
            lp.width = screenWidth - oneDp * 20;
            float ascept = 1.0f;
            if (!StringUtils.isEmpty(item.getWidth())
                    && !"0".equals(item.getWidth())) {
                ascept = NumberUtil.parseFloat(item
                        .getHeight()) / NumberUtil.parseFloat(item.getWidth());
            }
            lp.height = (int) (lp.width * ascept);
            image.setLayoutParams(lp);
            image.loadUrlSyncWithSize(item.getPic(), R.color.app_bg_image_gray);
        }

    }
}
