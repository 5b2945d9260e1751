/*
 * Holder for one row of up to four share channel views. initView finds the four TextViews and
 * gives each its own click listener class holding this holder. onBindItem works out each slot's
 * channel index as position * 4 plus the slot offset and stores it in index1 to index4. It then
 * binds that channel, or hides the slot when the index is past the list.
 */
package com.valrabex.YueDanBa.adapter.share;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.share.ShareChannel;

final class ShareChannelRowHolder extends BaseItemHolder {

    final ShareChannelAdapter adapter;
    private TextView channelView1;
    private TextView channelView2;
    private TextView channelView3;
    private TextView channelView4;
    /**
     * Channel indexes of the four slots as of the last onBindItem; row 2 sets them to 8, 9, 10 and
     * 11.
     */
    int index1;
    int index2;
    int index3;
    int index4;

    ShareChannelRowHolder(ShareChannelAdapter adapter) {
        this.adapter = adapter;
    }

    private void bindChannel(ShareChannel channel, TextView view) {
        // An empty slot also has its icon and text cleared, so a reused view keeps nothing from
        // its earlier channel.
        if (channel == null) {
            ViewUtils.hideView(view);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setText("");
        } else {
            // The icon is placed above the text as the top compound drawable, sized to its
            // intrinsic bounds.
            Drawable drawable = view.getContext().getResources().getDrawable(channel.getIconRes());
            view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            view.setText(channel.getName());
            ViewUtils.showView(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_dynamic_item;
    }

    @Override
    public void initView(View rootView) {
        channelView1 = (TextView) rootView.findViewById(R.id.tvChannel1);
        channelView1.setOnClickListener(new FirstChannelClickListener(this));
        channelView2 = (TextView) rootView.findViewById(R.id.tvChannel2);
        channelView2.setOnClickListener(new SecondChannelClickListener(this));
        channelView3 = (TextView) rootView.findViewById(R.id.tvChannel3);
        channelView3.setOnClickListener(new ThirdChannelClickListener(this));
        channelView4 = (TextView) rootView.findViewById(R.id.tvChannel4);
        channelView4.setOnClickListener(new FourthChannelClickListener(this));
    }

    @Override
    public void onBindItem() {
        index1 = position * 4;
        // isValidPosition guards the last row: with 6 channels, row 1 covers indexes 4 to 7, so
        // slots 3 and 4 are hidden.
        ShareChannel channel1 = adapter.isValidPosition(index1) ? adapter.getItem(index1) : null;
        bindChannel(channel1, channelView1);
        index2 = position * 4 + 1;
        ShareChannel channel2 = adapter.isValidPosition(index2) ? adapter.getItem(index2) : null;
        bindChannel(channel2, channelView2);
        index3 = position * 4 + 2;
        ShareChannel channel3 = adapter.isValidPosition(index3) ? adapter.getItem(index3) : null;
        bindChannel(channel3, channelView3);
        index4 = position * 4 + 3;
        ShareChannel channel4 = adapter.isValidPosition(index4) ? adapter.getItem(index4) : null;
        bindChannel(channel4, channelView4);
    }
}
