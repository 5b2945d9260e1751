/*
 * Hides the comment screen's emoji panel on any layout pass where the keyboard looks open.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 布局变化时判断键盘是否弹出，弹出时隐藏表情面板
 */
 class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final View contentView;
    final CommentAct activity;
    
    KeyboardVisibilityListener(CommentAct activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }
    
    @Override
    public void onGlobalLayout() {
        // Example: a 1920 px root with a 1100 px content view gives 820, which is above the
        // threshold, so the panel is hidden.
        int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
        if (heightDiff > 100) { // 如果高度差大于100像素，认为键盘已弹出
            activity.emojiPanel.setVisibility(View.GONE);
        }
    }
}
