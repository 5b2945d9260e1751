/*
 * Carries the validated comment text until run, then sends it through the listener's
 * publishComment.
 */
package com.valrabex.YueDanBa.activity.product;

/**
 * 发布评论的Runnable
 */
 class PublishCommentRunnable implements Runnable {
    
    final PublishCommentListener listener;
    final String content;
    
    PublishCommentRunnable(PublishCommentListener listener, String content) {
        this.listener = listener;
        this.content = content;
    }
    
    @Override
    public void run() {
        listener.publishComment(content);
    }
}
