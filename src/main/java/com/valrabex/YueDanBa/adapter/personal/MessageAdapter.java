/*
 * Creates one MessageViewHolder per row and hands it this adapter, so it can read its message and
 * dispatch taps by position.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Message;

/**
 * One message per row. Taps on the avatar, title, content or row go to the item view listener.
 */
public class MessageAdapter extends ListItemAdapter<Message> {

    @Override
    protected ItemHolder createHolder(int position) {
        return new MessageViewHolder(this);
    }
}
