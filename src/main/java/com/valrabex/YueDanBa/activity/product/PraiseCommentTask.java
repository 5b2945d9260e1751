/*
 * Handles the reply to a comment praise toggle and updates both the comment item and its list row.
 * On success it flips the praised flag, swaps the row's icon to match and shifts the praise count
 * by one in the direction of the flip. A failed request only toasts.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

/**
 * 商品 评论点赞
 *
 */
class PraiseCommentTask extends HttpTask {

    final ProductInfoFra fragment;
    final CommentItem commentItem;
    final View convertView;

    PraiseCommentTask(ProductInfoFra fragment, Class cls, CommentItem item, View view) {
        super(cls);
        this.fragment = fragment;
        this.commentItem = item;
        this.convertView = view;
    }

    public void onPraiseResult(com.valrabex.YueDanBa.bean.common.Result result) {
        if (result.isSucess()) {
            int count;
            // The flag read here is the state before the request. A praised comment therefore
            // becomes unpraised and loses one, and an unpraised comment gains one.
            if (commentItem.getIs_praise()) {
                count = -1;
                ((ImageView) convertView.findViewById(R.id.ivPrise)).setImageResource(R.drawable.ic_praise);
                commentItem.setIs_praise(false);
            } else {
                count = 1;
                commentItem.setIs_praise(true);
                ((ImageView) convertView.findViewById(R.id.ivPrise)).setImageResource(R.drawable.ic_already_praise);
            }

            // Example: an unpraised comment with praise "4" becomes praised with "5", written to
            // both the item and the row's count text.
            int praiseNum = count + NumberUtil.parseInt(commentItem.getPraise());
            commentItem.setPraise(praiseNum + "");
            ((TextView) convertView.findViewById(R.id.tvPriseNum)).setText(praiseNum + "");
        }
    }

    @Override
    public void onTaskResult(Object result) {
        onPraiseResult((com.valrabex.YueDanBa.bean.common.Result) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.show("失败");
    }

    @Override
    public void onTaskSuccess(HttpResponse result) {
        super.onTaskSuccess(result);
    }
}
