/*
 * Topic list adapter that serves two row kinds: TopicBanner items get a banner holder and all
 * other items get a topic holder. The holders read this adapter's reference time to flag recently
 * updated topics.
 */
package com.valrabex.YueDanBa.adapter;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.topic.TopicBanner;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * 专题
 */
public class TopicListAdapter extends ListItemAdapter<TopicInfo> implements Dimens{

    long nowSeconds;

    public TopicListAdapter() {
        nowSeconds = BanTangApp.getUserPrefs().getVersionUpdateTime();
        if (nowSeconds <= 0) {
            nowSeconds = System.currentTimeMillis();
        }
        // Converted to seconds by integer division, e.g. 90500 becomes 90.
        nowSeconds = nowSeconds / 1000;
    }

    @Override
    protected ItemHolder createHolder(int position) {
        // View type 0 means the item is a TopicBanner, so the holder class always matches the cast
        // made when the row binds.
        if (getItemViewType(position) == 0)
            return new TopicBannerHolder(this);
        else
            return new TopicItemHolder(this);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof TopicBanner)
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
