/*
 * Link span placed over the @nickname part of a reply comment; a tap is reported to the comment
 * adapter as a click on the row's content TextView, not on the widget passed in.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;

import com.valrabex.YueDanBa.view.PlainLinkSpan;

class AtUserClickableSpan extends PlainLinkSpan {
    final CommentViewHolder holder;

    AtUserClickableSpan(CommentViewHolder holder, String content) {
        super(content);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.adapter.dispatchItemView(holder.position, holder.tvContent);
    }
}
