/*
 * Hosts the topic carousel inside one list row. initView builds a pager with its own
 * ProductInfoTopicAdapter and wires card taps through TopicPageListener. onBindItem then feeds in
 * the Topics list of the row's item.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.view.pager.ViewPager;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoTopicAdapter;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.product.Info.Topics;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * 话题
 */
public final class TopicsHolder extends BaseItemHolder implements Dimens {

    private ProductInfoTopicAdapter topicAdapter;
    private ViewPager viewPager;
    ProductInfoAdapter adapter;
    private LinearLayout container;

    public TopicsHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_info_item_topics;
    }

    @Override
    public void initView(View convertView) {
        container = (LinearLayout) convertView.findViewById(R.id.linProContent);
        // Example: a 1080 px screen and oneDp 3 give (1080 - 180) * 0.45 = 405 px of height.
        double instantWidth = (screenWidth - oneDp * 2 * 30) * 0.45f;
        container.getLayoutParams().height = (int) instantWidth;
        viewPager = (ViewPager) convertView.findViewById(R.id.asvpAdvert);
        viewPager.setPageMargin(oneDp * 4);
        topicAdapter = new ProductInfoTopicAdapter();
        viewPager.setAdapter(topicAdapter);
        topicAdapter.setItemViewListener(new TopicPageListener(this));
    }

    @Override
    public void onBindItem() {
        Topics item = (Topics) adapter.getItemAt(position);
        // A null item or an empty topic list leaves the pager showing whatever it showed before.
        if (item != null && !CollectionUtil.isEmpty(item.getTopics())) {
            // 只有一个话题时禁止滑动
            viewPager.setScrollEnabled(item.getTopics().size() != 1);
            topicAdapter.setItems(item.getTopics());
            // Called after setItems so that the pager picks up the new list.
            topicAdapter.notifyDataSetChanged();
        }
    }
}
