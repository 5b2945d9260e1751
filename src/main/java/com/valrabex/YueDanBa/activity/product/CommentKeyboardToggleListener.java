/*
 * Toggles the comment screen between the soft keyboard and the emoji panel, using the panel's
 * visibility as the current state. Switching to the keyboard resizes the window, shows the
 * keyboard and removes the panel. Switching to the panel hides the keyboard first and posts
 * DelayedShowRunnable with a 200 ms delay, so the panel appears only after the keyboard has had
 * time to close.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘切换监听器
 */
class CommentKeyboardToggleListener implements View.OnClickListener {
    
    final CommentAct activity;
    final InputMethodManager inputMethodManager;
    
    CommentKeyboardToggleListener(CommentAct activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }
    
    @Override
    public void onClick(View v) {
        // Only a VISIBLE panel counts as the emoji state. GONE or INVISIBLE are both treated as
        // the keyboard state.
        if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
            // 当前显示表情面板，切换到键盘
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | 
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            inputMethodManager.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_IMPLICIT);
            activity.emojiPanel.setVisibility(View.GONE);
        } else {
            // 当前显示键盘，切换到表情面板
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            activity.handler.postDelayed(new DelayedShowRunnable(this), 200);
        }
    }
}
