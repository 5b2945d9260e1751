/*
 * Last publishing step. start() stores the edited bitmap in BitmapCache, and onCreate() takes it
 * back by key, finishing at once if it is gone. Taps on the picture record a point as fractions
 * and open the label input. addPicTag() adds a label at that point. Tags move between the chosen
 * and recommended groups through PostTagClickListener and refreshTags(). Publishing is a chain of
 * three steps: publish() asks for an upload token (task 2), uploadPicture() sends the JPEG to
 * Qiniu, and addPost() sends the post (task 3). Every failure ends in onPublishFailed(), which
 * reopens the button.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.TagGroup;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.api.PostApi;
import com.valrabex.YueDanBa.bean.community.Picture;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.community.PostTagInfo;
import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.YueDanBa.bean.qinu.QinuToken;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.view.pimage.TagContainer;
import com.valrabex.lib.activity.JzydActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 发布最后一步: labels on the picture (a tap picks the point), the post's tags and text; "发布"
 * uploads the picture and adds the post.
 * <br>入参: subjectId, topicId, tags, bmpKey
 */
public class PImageEditTagActivity extends JzydActivity implements View.OnClickListener, View.OnTouchListener, Dimens {

    private Bitmap bitmap;
    private TagContainer tagContainer;
    private View tagInput;
    private EditText tagTextEdit, tagPriceEdit, contentEdit;
    private TagGroup selectedGroup, recGroup;
    private TextView publishButton;

    /** The tapped point, as parts of the picture's width and height. */
    private float tagX, tagY;
    /**
     * The labels on the picture, in the order they were added. They go to the server inside the
     * Picture of addPost().
     */
    private final List<PostTagInfo> picTags = new ArrayList<PostTagInfo>();
    /** The post's tags. */
    final List<String> tags = new ArrayList<String>();
    /**
     * The full recommended list from the server. refreshTags() shows it minus whatever is already
     * chosen.
     */
    private final List<String> recTags = new ArrayList<String>();
    /**
     * Blocks a second publish while one is running. Only onPublishFailed() clears it; success
     * finishes the activity instead.
     */
    private boolean publishing;

    public static void start(Activity from, Bitmap bmp, String subjectId,
                             String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(from, PImageEditTagActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        // A null bmp gives a null key, so no "bmpKey" extra is added and onCreate() of the new
        // screen finishes at once.
        String bmpKey = BitmapCache.getInstance().put(bmp);
        if (!StringUtils.isEmpty(bmpKey)) {
            intent.putExtra("bmpKey", bmpKey);
        }
        from.startActivity(intent);
    }

    final void refreshTags() {
        selectedGroup.setTags(tags);
        // Works on a copy so that recTags stays whole. For example, recTags [a, b, c] with tags
        // [b] shows [a, c] as recommended; removing b from tags brings it back.
        List<String> rest = new ArrayList<String>(recTags);
        rest.removeAll(tags);
        recGroup.setTags(rest);
    }

    final void setRecTags(List<Tag> list) {
        // Replaces the list rather than adding to it, so a repeated reply does not double the
        // entries.
        recTags.clear();
        for (Tag tag : list) {
            recTags.add(tag.getName());
        }
        refreshTags();
    }

    private void addPicTag() {
        String text = tagTextEdit.getText().toString().trim();
        if (text.length() == 0) {
            showToast("请输入标签文字");
            return;
        }
        String price = tagPriceEdit.getText().toString().trim();
        PostTagInfo tag = new PostTagInfo();
        // 1 标签, 2 单品 (name and price)
        tag.setTagType(price.length() == 0 ? 1 : 2);
        tag.setX(tagX);
        tag.setY(tagY);
        tag.setText1(text);
        if (price.length() > 0) {
            tag.setText2(price);
        }
        picTags.add(tag);
        // The whole list is passed each time, so the container redraws every label, not just the
        // new one.
        tagContainer.setTags(picTags, true);
        // The inputs are cleared and hidden, so the next tap on the picture starts a fresh label.
        tagTextEdit.setText("");
        tagPriceEdit.setText("");
        tagInput.setVisibility(View.GONE);
    }

    private void publish() {
        if (publishing) {
            return;
        }
        // publishing is still false here, so after logging in the user can tap 发布 again.
        if (!LoginChecker.isLoggedIn()) {
            Login.start(this);
            return;
        }
        publishing = true;
        publishButton.setText("发布中");
        // Task id 2. The result arrives as a raw String, which uploadPicture() parses itself.
        executeHttpTask(2, PostApi.postPicToken(BanTangApp.getUserPrefs().getUser().getAccess_token()),
                new PostPicTokenCallback(this, String.class));
    }

    /** The upload token came: the picture is written to a file and sent to Qiniu. */
    final void uploadPicture(String result) {
        try {
            QinuToken token = JSON.parseObject(result, QinuToken.class);
            // The same cache file is used on every attempt, and each save overwrites it.
            File file = new File(getCacheDir(), "pimage_post.jpg");
            // Saved as JPEG at quality 90. If saving fails, the chain stops here, before any
            // upload.
            if (!BitmapUtils.saveToFile(bitmap, file, 90, Bitmap.CompressFormat.JPEG)) {
                onPublishFailed("图片保存失败");
                return;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("x:oauth_token", BanTangApp.getUserPrefs().getUser().getAccess_token());
            params.put("x:client_id", "YOUR_CLIENT_ID");
            params.put("x:client_secret", "YOUR_CLIENT_SECRET");
            // The token's key names the stored object. The listener carries the token forward
            // because addPost() needs its pic_sources.
            new UploadManager().put(file.getPath(), token.getKey(), token.getToken(),
                    new PostPicUploadListener(this, token), new UploadOptions(params, "image/jpeg", false, null, null));
        } catch (Exception e) {
            // Catches a failed token parse or any other throw on the way to the upload, so that
            // the button never stays stuck on 发布中.
            onPublishFailed("发布失败");
        }
    }

    /** The picture is stored: the post goes to the server with its tags and labels. */
    final void addPost(QinuToken token) {
        Picture picture = new Picture();
        // The URL comes from the token, and the size is the bitmap's size in pixels. The label
        // positions stay as fractions, so they need no scaling.
        picture.setUrl(token.getPic_sources());
        picture.setWidth(bitmap.getWidth());
        picture.setHeight(bitmap.getHeight());
        picture.setTagUploadInfoList(picTags);
        // Task id 3. Tags are joined with commas, so [a, b] becomes "a,b". The picture goes as a
        // JSON array of one.
        executeHttpTask(3, PostApi.addPost(BanTangApp.getUserPrefs().getUser().getAccess_token(),
                getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("topicId"),
                contentEdit.getText().toString().trim(), TextUtils.join(",", tags),
                JSON.toJSONString(Collections.singletonList(picture)), ""), new PostAddCallback(this, PostInfo.class));
    }

    final void onPublished(PostInfo post) {
        Intent intent = new Intent();
        // Other screens registered for this action get the new post in "datas".
        intent.setAction("com.valrabex.bantang.post.add");
        intent.putExtra("datas", post);
        sendBroadcast(intent);
        // 我的发布 reloads once on its next resume
        AppConfig.reloadMyPosts = true;
        showToast("发布成功");
        // The screen is finished only on success; on failure it stays open so that publishing can
        // be tried again.
        finish();
    }

    final void onPublishFailed(String message) {
        publishing = false;
        publishButton.setText("发布");
        // An empty server message falls back to the generic 发布失败.
        showToast(StringUtils.isEmpty(message) ? "发布失败" : message);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift point counts, so a drag places the label where the finger leaves. A
        // zero-size check prevents division by zero. For example, a lift at x = 270 on a view 1080
        // pixels wide gives tagX = 0.25.
        if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
            tagX = event.getX() / v.getWidth();
            tagY = event.getY() / v.getHeight();
            tagInput.setVisibility(View.VISIBLE);
            tagTextEdit.requestFocus();
        }
        // Consuming every event, ACTION_DOWN included, is what makes Android deliver the later
        // ACTION_UP to this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == publishButton) {
            publish();
        } else if (v.getId() == R.id.tvTagAdd) {
            addPicTag();
        }
    }

    @Override
    protected void initContentView() {
        FrameLayout imageDiv = (FrameLayout) findViewById(R.id.flImageDiv);
        // The image area is made square, with its height equal to the screen width.
        imageDiv.getLayoutParams().height = screenWidth;
        ((ImageView) findViewById(R.id.ivImage)).setImageBitmap(bitmap);
        tagContainer = new TagContainer(this);
        imageDiv.addView(tagContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Touches go to the whole image area, so a tap anywhere on it sets the label point.
        imageDiv.setOnTouchListener(this);

        tagInput = findViewById(R.id.llTagInput);
        tagTextEdit = (EditText) findViewById(R.id.etTagText);
        tagPriceEdit = (EditText) findViewById(R.id.etTagPrice);
        contentEdit = (EditText) findViewById(R.id.etContent);
        findViewById(R.id.tvTagAdd).setOnClickListener(this);

        selectedGroup = (TagGroup) findViewById(R.id.tagSelected);
        selectedGroup.setOnTagClickListener(new PostTagClickListener(this, false));
        recGroup = (TagGroup) findViewById(R.id.tagRec);
        recGroup.setOnTagClickListener(new PostTagClickListener(this, true));
        // Shows the tags given by the caller before the recommendations arrive.
        refreshTags();

        // Task id 1. RecTagsCallback passes the result to setRecTags().
        executeHttpTask(1, PostApi.editorRecTags(), new RecTagsCallback(this, Tag.class));
    }

    @Override
    protected void initData() {
        ArrayList<String> given = (ArrayList<String>) getIntent().getSerializableExtra("tags");
        // When the extra is absent, the post starts with no tags.
        if (given != null) {
            tags.addAll(given);
        }
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack("添加标签"));
        publishButton = addTitleRightTextView("发布", this);
        FontManager.applyTypeface(publishButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bmpKey = getIntent().getStringExtra("bmpKey");
        // An empty key and an unknown key both leave bitmap null.
        bitmap = StringUtils.isEmpty(bmpKey) ? null : BitmapCache.getInstance().get(bmpKey);
        // Without the edited picture there is nothing to publish.
        if (bitmap == null) {
            // The activity finishes before any layout is set.
            finish();
        } else {
            setContentView(R.layout.act_pimage_edit_tag);
        }
    }
}
