/*
 * Mirrors each edit of the comment text into the owning CommentAct: the new text is shown in its
 * preview view, then passed to onContentChanged.
 */
package com.valrabex.YueDanBa.activity.product;

import com.valrabex.YueDanBa.view.SimpleTextWatcher;

class CommentTextWatcher extends SimpleTextWatcher {

    final CommentAct commentAct;

    CommentTextWatcher(CommentAct commentAct) {
        this.commentAct=commentAct;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        commentAct.tvPreview.setText(charSequence);
        commentAct.onContentChanged(charSequence);
    }
}
