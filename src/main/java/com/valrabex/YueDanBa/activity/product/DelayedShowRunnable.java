/*
 * Shows the comment activity's emoji panel when run. CommentKeyboardToggleListener posts it with a
 * delay after hiding the keyboard.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

/**
 * 延迟显示表情面板的Runnable
 */
 class DelayedShowRunnable implements Runnable {
    
    final CommentKeyboardToggleListener keyboardListener;
    
    DelayedShowRunnable(CommentKeyboardToggleListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
    
    @Override
    public void run() {
        keyboardListener.activity.emojiPanel.setVisibility(View.VISIBLE);
    }
}
