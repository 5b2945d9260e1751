/*
 * Finds the avatar, title and content views once and sends their taps and row taps to one handler.
 * That handler dispatches the row position together with the tapped view, which is how a listener
 * tells the four apart. Binding fills the views from the message at that position.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Message;

/**
 * Sender avatar and name, and what the message is about (by its type id).
 */
final class MessageViewHolder extends BaseItemHolder implements View.OnClickListener {

    final MessageAdapter adapter;
    private AsyncImageView avatarView;
    private TextView titleView;
    private TextView contentView;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_message;
    }

    @Override
    public void initView(View view) {
        avatarView = (AsyncImageView) view.findViewById(R.id.aivAvatar);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        contentView = (TextView) view.findViewById(R.id.tvContent);
        view.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onBindItem() {
        Message item = adapter.getItem(position);
        avatarView.loadUrlSyncWithSize(item.getSrc_user_avatar(), R.drawable.ic_default_avatar_circle);
        titleView.setText(item.getSrc_user_name());
        // The content line is a fixed string resource chosen by the type id, not text taken from
        // the message.
        contentView.setText(describe(item.getType_id()));
    }

    /**
     * Examples: "2" gives follow, "3" or "4" gives comment, "6" gives like and "8" gives reward;
     * any other value gives the notice text. Calling equals on the literal keeps a null id from
     * throwing.
     */
    private int describe(String typeId) {
        if ("2".equals(typeId)) {
            return R.string.msg_type_follow;
        } else if ("3".equals(typeId) || "4".equals(typeId)) {
            return R.string.msg_type_comment;
        } else if ("6".equals(typeId)) {
            return R.string.msg_type_like;
        } else if ("8".equals(typeId)) {
            return R.string.msg_type_reward;
        }
        return R.string.msg_type_notice;
    }

    @Override
    public void onClick(View v) {
        // Every clickable view passes the same position; only the view argument tells the avatar,
        // title, content and row apart.
        adapter.dispatchItemView(position, v);
    }
}
