/*
 * Forwards clicks on the comment input to the activity's emotion helper, passing the input field
 * itself.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

/**
 * 点击评论输入框时交给表情辅助类处理
 */
 class CommentInputClickListener implements View.OnClickListener {
    
    final CommentAct activity;
    
    CommentInputClickListener(CommentAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.emotionHelper.onInputClick(activity.inputEdit);
    }
}
