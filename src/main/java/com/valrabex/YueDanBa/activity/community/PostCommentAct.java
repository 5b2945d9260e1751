/*
 * Edits and submits a comment or a reply on a post. start packs the target into extras.
 * initContentView prefills the text and wires up the character counter, the send button and the
 * retry view. publishComment checks login first, then posts comm/comments/edit built from the
 * extras and productInfo, and PublishResultTask handles the answer. The caller's requestCode comes
 * back with the result, which is how the post screen knows to reload its comments.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.goods.ProductJsInfo;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 帖子评论 / 回复 (comm/comments/edit). PublishResultTask returns the comment to the post screen.
 */
public class PostCommentAct extends JzydActivity {

    /**
     * Created in initData, before initContentView wires the buttons.
     */
    CommentSubmitHelper commentHelper;
    EditText contentInput;
    View loadingView;
    View sendButton;
    /** The product link of the comment; none is attached here. */
    ProductJsInfo productInfo = new ProductJsInfo();
    private TextView countView;

    /**
     * @param type 4 comment, 5 reply
     * @param atName reply target's name (extra "content", read back by PublishResultTask)
     * @param atUserId reply target's id (extra "noticeId")
     */
    public static void start(Activity activity, String content, String objectId, String typeId, int type, String atName,
            int requestCode, String atUserId, String commentId) {
        Intent intent = new Intent();
        intent.setClass(activity, PostCommentAct.class);
        intent.putExtra("text", content);
        intent.putExtra("object_id", objectId);
        intent.putExtra("type_id", typeId);
        intent.putExtra("type", type);
        intent.putExtra("content", atName);
        intent.putExtra("noticeId", atUserId);
        intent.putExtra("commentId", commentId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Static and handed the activity explicitly, so the watcher can call it too. For text "hello",
     * comment_count is formatted with 5.
     */
    static void handleTextChanged(PostCommentAct activity, CharSequence content) {
        activity.countView.setText(activity.getString(R.string.comment_count, content.length()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_comment);
    }

    @Override
    protected void initData() {
        commentHelper = new CommentSubmitHelper(this);
    }

    @Override
    protected void initTitleView() {
        // Type 5 uses the reply title with the target's name from the "content" extra. Any other
        // type, including a missing one (read as 0), gets the plain comment title.
        addTitleMiddleTextViewWithBack(getIntent().getIntExtra("type", 0) == 5
                ? getString(R.string.comment_reply_title, getIntent().getStringExtra("content"))
                : getString(R.string.comment_title));
    }

    @Override
    protected void initContentView() {
        contentInput = (EditText) findViewById(R.id.etComment);
        loadingView = findViewById(R.id.pbPublish);
        sendButton = findViewById(R.id.tvPublish);
        countView = (TextView) findViewById(R.id.tvCount);
        // The watcher is attached before setText, so the prefilled text also updates the counter.
        contentInput.addTextChangedListener(new CommentTextWatcher(this));
        contentInput.setText(getIntent().getStringExtra("text"));
        // Sets the counter from the final text directly, whether or not setText fired the watcher.
        handleTextChanged(this, contentInput.getText());
        sendButton.setOnClickListener(new PublishClickListener(this));
        // While a publish is showing, the loading view doubles as a retry button.
        loadingView.setOnClickListener(new PostCommentRetryListener(this));
    }

    final void publishComment(User user, String content) {
        // Brings the send button back in place of the loading view, so the user can send again
        // after logging in.
        if (!user.isLogin()) {
            loadingView.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            Login.start(this);
            return;
        }
        Intent intent = getIntent();
        // Request fields: "", type id, object id, text, reply target id, and the replied-to
        // comment id. They are followed by productInfo's pic, price, title and url, which come
        // from the empty ProductJsInfo. PublishResultTask receives the text so it can return it to
        // the caller.
        executeHttpTask(1, ApiRequests.editComment("", intent.getStringExtra("type_id"), intent.getStringExtra("object_id"),
                content, intent.getStringExtra("noticeId"), intent.getStringExtra("commentId"), productInfo.getPic(),
                productInfo.getPrice(), productInfo.getTitle(), productInfo.getUrl()),
                new PublishResultTask(this, EditId.class, content));
    }
}
