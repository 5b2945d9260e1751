/*
 * Clickable span over the "@nickname" part of a reply comment. A tap dispatches the holder's
 * current row position together with the content TextView.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

import com.valrabex.YueDanBa.view.PlainLinkSpan;

class AtUserSpan extends PlainLinkSpan {

    final CommentHolder holder;

    AtUserSpan(CommentHolder holder, String content) {
        super(content);
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, holder.contentView);
    }
}
