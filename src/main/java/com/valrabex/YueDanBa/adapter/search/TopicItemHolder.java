/*
 * Holder for one topic row with a single picture-and-title cell. initView keeps the context and
 * root view, finds the relLeft container and hands it to bindViews. bindViews looks up the picture
 * and name views, sets the picture height and attaches the click listener. onBindItem takes the
 * topic at this holder's position and fills the cell through bindTopic.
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
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.YueDanBa.common.Dimens;

final class TopicItemHolder extends BaseItemHolder {

    final TopicAdapter adapter;
    RelativeLayout container;
    private ViewGroup rootView;
    private Context context;
    private AsyncImageView picture;
    private TextView nameView;
    private int imageHeight;

    TopicItemHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    private void bindTopic(Topic topic, AsyncImageView image, TextView nameView) {
        // A null topic leaves the cell showing its earlier content.
        if (topic != null) {
            image.loadUrlWithError(topic.getPic(), R.color.app_bg_image_gray);
            nameView.setText(topic.getTitle());
        }
    }

    private void bindViews(View leftView) {
        picture = (AsyncImageView) leftView.findViewById(R.id.aivProductPic);
        nameView = (TextView) leftView.findViewById(R.id.tvProductName);

        // Uses the same formula as the product grid, computed once per holder: 720px with oneDp 2
        // gives (720 - 60) / 2 = 330.
        if (imageHeight == 0) {
            imageHeight = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        }

        ViewGroup.LayoutParams params = picture.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }
        leftView.setOnClickListener(new TopicClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_topic;
    }

    @Override
    public void initView(View rootView) {
        context = rootView.getContext();
        this.rootView = (ViewGroup) rootView;
        container = (RelativeLayout) rootView.findViewById(R.id.relLeft);
        bindViews(container);
    }

    @Override
    public void onBindItem() {
        Topic topic = adapter.getItem(position);
        bindTopic(topic, picture, nameView);
    }

}
