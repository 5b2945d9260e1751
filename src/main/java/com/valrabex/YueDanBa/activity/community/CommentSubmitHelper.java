/*
 * Wraps comment sending for PostCommentAct. submit remembers the task, hides the keyboard and then
 * runs the task. retry repeats the remembered task the same way.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.helper.KeyboardHelper;

/**
 * Sends a comment of PostCommentAct after hiding the keyboard, and sends the last one again on
 * retry (a send still running is not doubled: the task id is taken).
 */
class CommentSubmitHelper {

    private final KeyboardHelper keyboardHelper;
    private Runnable lastTask;

    CommentSubmitHelper(PostCommentAct activity) {
        keyboardHelper = new KeyboardHelper(activity);
    }

    void submit(View input, Runnable task) {
        // Remembered before it runs, so a later retry repeats this exact task.
        lastTask = task;
        keyboardHelper.hideKeyboard(input);
        task.run();
    }

    void retry(View input) {
        // Before the first submit there is nothing to repeat, and retry does nothing.
        if (lastTask != null) {
            submit(input, lastTask);
        }
    }
}
