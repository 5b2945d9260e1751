/*
 * Comment and reply screen, started for a result. initTitleView() shows the reply title when an
 * at_nickname is given. initContentView() finds the views and connects the helper listeners: the
 * emoji toggle, input clicks, a text watcher that updates the character count, the publish click,
 * and keyboard-visibility tracking. These listeners reach into the package-visible fields here.
 * The shared handler is cleared in onDestroy().
 */
package com.valrabex.YueDanBa.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 单品评论 / 回复, with an emoji panel. PublishCommentListener sends it (comm/comments/add) and
 * PublishCommentTask returns "result" (EditId) and "content".
 */
public class CommentAct extends JzydActivity {

    EditText inputEdit;
    View emojiPanel;
    EmotionHelper emotionHelper;
    /**
     * Shared with the helper listeners. onDestroy() removes everything posted to it.
     */
    final Handler handler = new Handler();
    View progressView;
    View publishButton;
    TextView tvPreview;
    private TextView countView;

    /**
     * The caller gets the published comment back through onActivityResult, with the requestCode it
     * passed here.
     */
    public static void start(Activity activity, String objectId, String atNickname, String atUserId, String commentId,
            int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentAct.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("at_nickname", atNickname);
        intent.putExtra("at_user_id", atUserId);
        intent.putExtra("commentId", commentId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_comment);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        String atNickname = getIntent().getStringExtra("at_nickname");
        // A non-empty at_nickname makes this a reply, and the nickname fills the reply title;
        // otherwise the plain comment title is used.
        addTitleMiddleTextViewWithBack(StringUtils.isEmpty(atNickname) ? getString(R.string.comment_title)
                : getString(R.string.comment_reply_title, atNickname));
    }

    @Override
    protected void initContentView() {
        View contentView = findViewById(R.id.llComment);
        inputEdit = (EditText) findViewById(R.id.etComment);
        emojiPanel = findViewById(R.id.gvEmoji);
        progressView = findViewById(R.id.pbPublish);
        publishButton = findViewById(R.id.tvPublish);
        tvPreview = (TextView) findViewById(R.id.tvPreview);
        countView = (TextView) findViewById(R.id.tvCount);
        // The emoji panel view is the GridView that EmotionHelper fills.
        emotionHelper = new EmotionHelper(this, (GridView) emojiPanel);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.ivEmoji).setOnClickListener(new CommentKeyboardToggleListener(this, imm));
        inputEdit.setOnClickListener(new CommentInputClickListener(this));
        inputEdit.addTextChangedListener(new CommentTextWatcher(this));
        publishButton.setOnClickListener(new PublishCommentListener(this));
        // Watches every layout of the content view, so KeyboardVisibilityListener can react when
        // the keyboard shows or hides.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, contentView));
        // Shows a count of 0 before any text is typed.
        onContentChanged("");
    }

    final void onContentChanged(CharSequence content) {
        // Counts chars, not words: "hello" shows 5.
        countView.setText(getString(R.string.comment_count, content.length()));
    }

    @Override
    protected void onDestroy() {
        // Clears all pending callbacks, so that nothing posted by the helpers runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
