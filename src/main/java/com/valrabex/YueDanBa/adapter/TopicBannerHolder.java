/*
 * Binds a banner row of the topic list: a cover image sized from the screen width, plus a title.
 * The whole row is its own click listener and reports its position to the adapter.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.topic.TopicBanner;
import com.valrabex.YueDanBa.common.Dimens;

final class TopicBannerHolder extends BaseItemHolder implements View.OnClickListener {

    final TopicListAdapter owner;

    private AsyncImageView coverImage;
    private TextView titleText;

    TopicBannerHolder(TopicListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_home_topic_item_banner;
    }

    @Override
    public void initView(View convertView) {
        convertView.setOnClickListener(this);

        coverImage = (AsyncImageView) convertView.findViewById(R.id.aivCover);
        // The cover height is 0.5333 of the screen width, e.g. 576px on a 1080px screen.
        coverImage.getLayoutParams().height = (int) (Dimens.screenWidth * 0.53333333f);
        titleText = (TextView) convertView.findViewById(R.id.tvTitle);
    }

    @Override
    public void onBindItem() {
        // The cast relies on the adapter creating this holder only for items that are TopicBanner
        // instances.
        TopicBanner item = (TopicBanner) owner.getItem(position);
        coverImage.loadUrlSyncWithSize(item.getPhoto(), R.color.app_bg_image_gray);
        titleText.setText(item.getTitle());
    }

    @Override
    public void onClick(View v) {
        owner.dispatchItemView(position, v);
    }
}
