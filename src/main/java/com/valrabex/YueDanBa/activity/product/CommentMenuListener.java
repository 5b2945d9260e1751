/*
 * Acts on the option picked from one comment's menu dialog. Reply opens the comment screen
 * addressed to that comment, copy puts its text on the clipboard, report opens the report screen,
 * and delete sends a request answered by DeleteCommentTask. The dialog is dismissed after every
 * choice, including cancel.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

import com.valrabex.YueDanBa.activity.ReportAct;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.OptionSelectListener;

 class CommentMenuListener implements OptionSelectListener {
    
    final ProductInfoFra fragment;
    final CommentItem comment;
    final ListDialog dialog;
    /**
     * Index of the comment in the fragment's adapter data. DeleteCommentTask removes the entry at
     * this index on success, so it must still point at this comment when the reply arrives.
     */
    final int position;
    
    CommentMenuListener(ProductInfoFra fragment, CommentItem comment, ListDialog dialog, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.dialog = dialog;
        this.position = position;
    }
    
    private void deleteComment() {
        sendDeleteRequest();
    }
    
    private void sendDeleteRequest() {
        fragment.executeHttpTask(3, 
                ProductApi.deleteComment(comment.getId()),
                new DeleteCommentTask(this, Result.class));
    }
    
    @Override
    public void onItemSelected(int index, String item, View view) {
        // Options are matched by their displayed text, so renaming a label in the dialog requires
        // the same change here. An unmatched label only dismisses the dialog.
        if ("回复".equals(item)) {
            fragment.onUmengEvent("click_ReplyComment");
            fragment.replyTarget = comment;
            CommentAct.start(
                    fragment.getActivity(), 
                    fragment.productInfo.getProduct().getId(),
                    comment.getNickname(), 
                    comment.getUser_id(), 
                    comment.getId(), 
                    fragment.requestComment);
        } else if ("复制".equals(item)) {
            fragment.onUmengEvent("click_CopyComment");
            fragment.copyToClipboard(comment.getConent());
        } else if ("举报".equals(item)) {
            fragment.onUmengEvent("click_ReportComment");
            ReportAct.start(fragment.getActivity(), comment.getId(), 1);
        } else if ("删除".equals(item)) {
            deleteComment();
            fragment.onUmengEvent("click_DeleteComment");
        } else if ("取消".equals(item)) {
        }
        
        dialog.dismiss();
    }
}
