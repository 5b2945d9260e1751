/*
 * Header widget for a single-product topic. onCreateView inflates the layout and sizes the cover
 * to the full screen width, and bindHeader then fills in the cover image, title and description.
 * bindHeader must run after the view is created, because that is where its fields are set.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * 单品Header
 *
 */
public class SingleProductHeaderView extends ExViewWidget implements Dimens {
    //封面
    private AsyncImageView coverImage;
    //标题
    private TextView titleView;
    //描述
    private TextView descView;

    public SingleProductHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View contentView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.act_topic_info_single_product_header, null);

        //设置图片布局参数
        int coverHeight = (int) (screenWidth / 1.87f);
        ((FrameLayout)contentView.findViewById(R.id.flCoverDiv)).getLayoutParams().height = coverHeight;
        // The cover frame and image share one height, screenWidth / 1.87 truncated: a width of
        // 1080 gives 577. The image also takes the full screen width.
        coverImage = (AsyncImageView) contentView.findViewById(R.id.aivCover);
        coverImage.getLayoutParams().width = screenWidth;
        coverImage.getLayoutParams().height = coverHeight;
        //标题、描述
        titleView = (TextView)contentView.findViewById(R.id.tvTitle);
        descView = (TextView)contentView.findViewById(R.id.tvDesc);

        return contentView;
    }

    public void bindHeader(String cover, String title, String desc) {
        //大图
        coverImage.loadUrlSyncWithSize(cover, R.color.app_bg_image_gray);
        //标题
        titleView.setText(title);
        //描述
        descView.setText(desc);
    }

}
