/*
 * Click handler for a recommend row that passes the holder's position at click time and the
 * clicked view to the adapter's dispatchItemView.
 */
package com.valrabex.YueDanBa.adapter.recommend;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {

    final RecommendItemHolder holder;

    RecommendClickListener(RecommendItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }

}
