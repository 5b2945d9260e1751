/*
 * Builds a looping horizontal pager of topic cards, each inflated from item_scroll_topic with a
 * picture and its title drawn on it. As with the picture carousel, getCount becomes
 * Integer.MAX_VALUE at two or more topics and createItemView folds the index back with modulo.
 * getPageWidth of 0.8 leaves room for part of the next card to show, and card taps go through
 * TopicClickListener with the folded index.
 */
package com.valrabex.YueDanBa.adapter.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.IndicatorAdapter;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.bean.product.Info.Topic;
import com.valrabex.YueDanBa.view.DrawAsyncImageView;

public class ProductInfoTopicAdapter extends ExPagerAdapter<Topic> implements IndicatorAdapter, Dimens {

    @Override
    protected View createItemView(ViewGroup container, int position) {
        position = position % super.getCount();
        Topic item = getItemAt(position);
        if (item == null) {
            item = new Topic();
        }
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_scroll_topic, null);
        AsyncImageView mAsyncImageView = (AsyncImageView) view.findViewById(R.id.asyTopic);
        ViewGroup.LayoutParams mLayoutParams = mAsyncImageView.getLayoutParams();
        // The card is sized from the screen width: at 1080 px it is 864 wide and 388 high, a 0.45
        // height ratio.
        mLayoutParams.width = (int) (screenWidth * 0.8f);
        mLayoutParams.height = (int) (screenWidth * 0.8f * 0.45f);
        // The layout's asyTopic view must be a DrawAsyncImageView, because the next step casts it
        // to set the title text.
        mAsyncImageView.loadUrlSyncWithSize(item.getPic(), R.color.app_bg_image_gray);
        ((DrawAsyncImageView) mAsyncImageView).setDrawText(item.getTitle());
        mAsyncImageView.invalidate();
        mAsyncImageView.setOnClickListener(new TopicClickListener(this, position));
        return view;
    }

    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public boolean isLoopEnabled() {
        return true;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.8f;
    }

    @Override
    public int getIndicatorResId(int index) {
        return R.drawable.selector_indicator_round;
    }
}
