/*
 * Requests the topic as task 1 in onCreate. The title bar is built before any topic exists, with
 * its like icon taken from the isLike extra. Once onTopicLoaded runs, topicInfo and
 * contentFragment are set, and the collect and share listeners and onBackPressed check for that.
 * showProgressDialog and TopicInfoHandler share message 1 on the handler to close the loading
 * image, and onDestroy drops anything still pending.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.api.TopicApi;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.ui.TitleBarAlpha;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 清单详情: loads the topic named by the "topic_id" extra, then shows it in TopicInfoFra, or in
 * TopicInfoSingleProductFragment (a product grid) when every product has a single picture. The
 * title bar holds back, collect and share; on leaving, the topic goes back as the "TOPIC" result.
 */
public class TopicInfoAct extends JzydFragmentActivity {
    /**
     * Null until onTopicLoaded. CollectClickListener decides what a collect tap does from this
     * field's type.
     */
    Fragment contentFragment;
    /**
     * Carries the delayed message 1 queued by showProgressDialog; all its messages are dropped in
     * onDestroy.
     */
    final Handler handler = new TopicInfoHandler(this);
    Dialog progressDialog;
    boolean firstRead = true;
    final long dismissDelayMillis = 500;
    /**
     * Null until the topic loads. Share taps and the back result depend on it.
     */
    TopicInfo topicInfo;
    TitleBarAlpha titleBarHelper;
    private TextView titleView;
    private ImageView favoriteView;
    private ShareDialog shareDialog;

    /** isLike "1": the topic is known to be collected; shown until the topic has loaded */
    public static void startForResult(Activity from, String topicId, int requestCode, String isLike) {
        Intent intent = new Intent(from, TopicInfoAct.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("isLike", isLike);
        from.startActivityForResult(intent, requestCode);
    }

    /** bantang://.../topic/detail?id= */
    public static void start(Activity from, String uri) {
        // A negative request code makes startActivityForResult behave like startActivity, so no
        // result comes back. "0" shows the outline like icon until the topic loads.
        startForResult(from, Uri.parse(uri).getQueryParameter("id"), -1, "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_topic_info);
        executeHttpTask(1, TopicApi.topicNewInfo(getIntent().getStringExtra("topic_id"), "1"), new TopicInfoTask(this, TopicInfo.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        ImageView backView = addTitleLeftImageView(R.drawable.ic_back, new BackClickListener(this));
        titleView = addTitleMiddleTextView("");
        FontManager.applyTypeface(titleView);
        // Only the exact string "1" counts as liked; null, "0" or anything else shows the outline
        // icon.
        boolean liked = "1".equals(getIntent().getStringExtra("isLike"));
        favoriteView = addTitleRightImageView(liked ? R.drawable.ic_community_liked : R.drawable.ic_community_like, new CollectClickListener(this));
        ImageView shareView = addTitleRightImageView(R.drawable.ic_title_bar_share, new ShareClickListener(this));
        titleBarHelper = new TitleBarAlpha(this, getTitleView(), titleView, backView, favoriteView, shareView);
    }

    @Override
    protected void initContentView() {
    }

    void onTopicLoaded(TopicInfo topic) {
        topicInfo = topic;
        // The loaded isIslike now replaces the icon guessed from the isLike extra.
        titleView.setText(topic.getTitle());
        updateFavoriteIcon(topic);
        if (isSingleProductTopic(topic)) {
            contentFragment = TopicInfoSingleProductFragment.newInstance(this, topic);
        } else {
            // The new Bundle copies every intent extra, such as topic_id and isLike, and adds the
            // loaded topic under "TopicItem", which TopicInfoFra.initData reads back.
            Bundle args = new Bundle(getIntent().getExtras());
            args.putSerializable("TopicItem", topic);
            contentFragment = Fragment.instantiate(this, TopicInfoFra.class.getName(), args);
        }
        addFragment(R.id.flTopicContent, contentFragment);
        // 同步阅读状态
        new HttpTask(CommonApi.syncTopicReadStatus(BanTangApp.getUserPrefs().getUser().getAccess_token(), topic.getId())).execute();
    }

    /**
     * Example: products with 1, 0 and 1 pictures give the single-product fragment. A single
     * product with 3 pictures, or a topic with no products at all, gives TopicInfoFra.
     */
    private static boolean isSingleProductTopic(TopicInfo topic) {
        if (CollectionUtil.isEmpty(topic.getProduct())) {
            return false;
        }
        for (TopicInfoProduct product : topic.getProduct()) {
            if (CollectionUtil.size(product.getPic()) > 1) {
                return false;
            }
        }
        return true;
    }

    void onTopicFailed(String message) {
        ToastUtils.show(message);
    }

    /** Shows the image dialog for a moment; TopicInfoHandler closes it. */
    void showProgressDialog(int drawableRes) {
        // An earlier dialog that is still showing is closed before the field is replaced, so only
        // one is ever on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogFactory.createLoadingDialog(this, drawableRes);
        progressDialog.show();
        // Removing a pending message 1 restarts the timer. Two taps half a second apart close the
        // dialog one second after the second tap.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    void updateFavoriteIcon(TopicInfo topic) {
        // Called on load and after every collect toggle.
        favoriteView.setImageResource(topic.isIslike() ? R.drawable.ic_community_liked : R.drawable.ic_community_like);
    }

    void showShareDialog() {
        // Built once, from topicInfo as it was at the first share; later changes to the topic are
        // not copied into it. topicInfo must be set before the first call, and ShareClickListener
        // checks that.
        if (shareDialog == null) {
            shareDialog = DialogFactory.createSelectDialog(this, ShareDialog.TYPE_CUSTOM, new DialogDismissListener(this));
            shareDialog.setStatsSource("1");
            shareDialog.setStatsId(topicInfo.getId());
            shareDialog.setShareTitle(topicInfo.getTitle());
            shareDialog.setShareDescription(topicInfo.getDesc());
            shareDialog.setShareImageUrl(topicInfo.getPic());
            shareDialog.setShareUrl(topicInfo.getShare_url());
        }
        // A second tap while the dialog is showing does nothing.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Before the topic has loaded no result is set, so the caller receives the default
        // canceled result.
        if (topicInfo != null) {
            Intent data = new Intent();
            data.putExtra("TOPIC", topicInfo);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending close message so the handler does not reach the dialog after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
