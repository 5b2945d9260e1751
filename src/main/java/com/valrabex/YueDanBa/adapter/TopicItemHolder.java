/*
 * Binds one ordinary topic row: a full-width cover, a title, a collect count and a flag icon
 * chosen from the topic's liked state, its update time and whether it has been viewed. Views are
 * looked up once in initView, and the row handles its own clicks by forwarding its position to the
 * adapter.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.common.Dimens;

final class TopicItemHolder extends BaseItemHolder implements View.OnClickListener {

    final TopicListAdapter owner;

    private AsyncImageView coverImage;
    private ImageView flagImage;
    private TextView titleText;
    private TextView collectCountText;

    TopicItemHolder(TopicListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_home_topic_item;
    }

    @Override
    public void initView(View convertView) {
        convertView.setOnClickListener(this);

        coverImage = (AsyncImageView) convertView.findViewById(R.id.aivCover);
        coverImage.getLayoutParams().width = Dimens.screenWidth;
        // The cover fills the screen width at 0.5333 of that width in height, the same proportion
        // the banner row uses.
        coverImage.getLayoutParams().height = (int) (Dimens.screenWidth * 0.53333333f);
        flagImage = (ImageView) convertView.findViewById(R.id.ivFlag);
        titleText = (TextView) convertView.findViewById(R.id.tvTitle);
        collectCountText = (TextView) convertView.findViewById(R.id.tvCollectCount);
    }

    @Override
    public void onBindItem() {
        TopicInfo item = owner.getItem(position);

        coverImage.loadUrlSyncWithSize(item.getPic(), R.color.app_bg_image_gray);

        // Flag priority: a liked topic always shows the collect icon; otherwise a topic updated
        // after the adapter's reference time shows the new icon until it has been viewed; any
        // other topic hides the flag.
        if (item.isIslike()) {
            flagImage.setImageResource(R.drawable.ic_main_home_topic_collect);
            ViewUtils.showView(flagImage);
        } else if (owner.nowSeconds < item.getUpdate_time()) {
            if (BanTangApp.getActionStore().hasViewed(item.getId())) {
                ViewUtils.hideView(flagImage);
            } else {
                flagImage.setImageResource(R.drawable.ic_main_home_topic_new);
                ViewUtils.showView(flagImage);
            }
        } else {
            ViewUtils.hideView(flagImage);
        }
        titleText.setText(item.getTitle());
        collectCountText.setText(item.getLikes());
    }

    @Override
    public void onClick(View v) {
        owner.dispatchItemView(position, v);
    }
}
