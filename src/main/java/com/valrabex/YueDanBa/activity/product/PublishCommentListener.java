/*
 * Validates and sends a new comment from CommentAct. A click rejects blank text or text over 140
 * characters with a toast. Otherwise it shows the progress view, hides the publish button and
 * passes the text to the emotion helper with a PublishCommentRunnable that calls publishComment.
 * That method builds the add-comment request from the activity's intent extras and lets
 * PublishCommentTask handle the reply.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

import com.rentalor.http.task.HttpTask;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.EditId;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.log.AppLog;

/**
 * 评论发布监听器
 * 该类处理用户点击发布按钮后的评论发布逻辑，包括验证内容、显示加载状态、发送请求等
 */
class PublishCommentListener  implements View.OnClickListener {
    
    final CommentAct activity;
    
    /**
     * 构造函数
     * 
     * @param activity 所属的CommentAct Activity
     */
    PublishCommentListener(CommentAct activity) {
        this.activity = activity;
    }
    
    /**
     * 发布评论
     * 首先获取必要的参数，然后创建HTTP任务发送评论请求
     * 
     * @param emojiContent 评论内容，可能包含表情符号
     */
    final void publishComment(String emojiContent) {
        // The product id, the user being answered and the parent comment id all come from extras
        // set by whoever started the activity.
        String pid = activity.getIntent().getStringExtra("object_id");
        String atuserid = activity.getIntent().getStringExtra("at_user_id");
        String pcommentid = activity.getIntent().getStringExtra("commentId");
        HttpTask httpTask = new HttpTask(ProductApi.addComment(pid, emojiContent, atuserid, pcommentid));
        httpTask.setListener(new PublishCommentTask(this,EditId.class,emojiContent));
        httpTask.execute();
    }
    
    /**
     * 点击发布按钮的回调
     * 验证评论内容的长度和是否为空，然后启动评论发布流程
     * 
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        String leng = activity.inputEdit.getText().toString();
        if (!StringUtils.isBlank(leng)) {
            // The limit counts Java chars, so a character outside the basic plane counts as two.
            if(leng.length() >140){
                ToastUtils.show("不能超过140个字");
                return;
            }
        }
         
        if (StringUtils.isBlank(leng)) {
            ToastUtils.show("评论不能为空");
            return;
        } else {
            activity.progressView.setVisibility(View.VISIBLE);
            activity.publishButton.setVisibility(View.INVISIBLE);
            activity.emotionHelper.prepareSend(activity.inputEdit, new PublishCommentRunnable(this,leng));
            AppLog.onEvent(activity, "click_Publish");
        }
        
    }

    
}
