/*
 * Runs the settings screen: share, feedback, logout, cache clearing, version check, help and jobs
 * pages, Taobao login, a push switch, and a list of recommended apps. onCreate requests the
 * recommend list, which RecommendTask stores in recommends and renders through showRecommends.
 * initContentView finds the views, wires every row to onClick, shows the version and Taobao login
 * state, and starts the cache-size calculation in a SettingInitThread. Helper classes in this
 * package reach back into package-visible fields such as cacheSizeText, cacheSize,
 * taobaoAccountText and recommends.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.FileUtils;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.setting.Recommend;
import com.valrabex.YueDanBa.bean.setting.Recommends;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.push.MiPushReceiver;
import com.valrabex.lib.activity.JzydActivity;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 设置页
 *
 */
public class SettingAct extends JzydActivity implements View.OnClickListener {

    private LinearLayout shareAppLayout;// 分享APP
    private LinearLayout feedbackLayout;// 意见反馈
    private LinearLayout logoutLayout;// 退出
    private LinearLayout clearCacheLayout;// 清除缓存
    private LinearLayout faqLayout;// 常见问题
    private LinearLayout joinLayout;// 加入我们
    private LinearLayout taobaoLayout;
    private LinearLayout checkVersionLayout;//检查更新

    private LinearLayout recommendLayout;//推荐应用布局
    private LinearLayout contentLayout;//推荐应用内容布局

    /**
     * Set by SettingLoginCallback to the account nick after a login, and emptied by showLogin
     * before one.
     */
    TextView taobaoAccountText;// 淘宝账号显示
    private TextView taobaoMsgText;

    private Switch broadcastSwitch;// 推送开关

    /**
     * Written by SettingHandler with the formatted size, and set to "0 M" after a cache clear.
     */
    TextView cacheSizeText;// 缓存显示
    /**
     * Filled by calculateCacheSize; SettingHandler divides it by 1024 twice for the M label.
     */
    long cacheSize;

    /**
     * Created along with the field, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new SettingHandler(this);

    private ShareDialog shareDialog;
    private QQAuth qqAuth;

    /**
     * Set by RecommendTask; null until the request returns.
     */
    ArrayList<Recommend> recommends;

    private TextView moreText;
    private View moreLine;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingAct.class);
        activity.startActivity(intent);
    }

    private void startCacheSizeCalculation() {
        new SettingInitThread(this).start(); // 放在线程里面进行缓存大小计算
    }

    /**
     * Only stores the size and touches no views, so it can run on a background thread.
     */
    final void calculateCacheSize() {
        cacheSize = FileUtils.getFolderSize(StorageUtils.getCacheDir());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);

        // Kept for the qqAuth.logout call on the logout row.
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);

        // The result reaches showRecommends, which uses views found in initContentView.
        executeHttpTask(0, CommonApi.downSyncData(), new RecommendTask(this, Recommends.class));
    }

    private void sendLogoutBroadcast() {
        Intent intent = new Intent();
        // Components listening for this action learn of the logout; msg is sent empty.
        intent.setAction("com.valrabex.bantang.logout");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }

    private void checkUpdate() {
        // Checks over any network and turns off the SDK's own popup, so SettingUpdateListener
        // chooses between the update dialog and a toast. The download and dialog listeners are
        // cleared as well.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDownloadListener(null);
        UmengUpdateAgent.setDialogListener(null);
        UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
        UmengUpdateAgent.update(getApplicationContext());
    }

    /**
     * Renders up to three recommended apps as rows in contentLayout, each with its own
     * RecommendClickListener, then shows the section.
     */
    public void showRecommends() {
        // Null or empty hides the whole section.
        if (recommends == null || recommends.size() <= 0) {
            recommendLayout.setVisibility(View.GONE);
            return ;
        }
        // Clearing first stops a second call from adding the rows twice.
        contentLayout.removeAllViews();
        for (int i = 0; i < recommends.size(); i++) {
            // 应用数量超过3个时，显示 更多（过多显示在更多中）
            if (i == 3) {
                // With 5 apps, rows 0 to 2 are added and the loop stops at index 3 with More
                // shown. With exactly 3, the loop ends first and More keeps its layout visibility.
                moreText.setVisibility(View.VISIBLE);
                moreLine.setVisibility(View.VISIBLE);
                break;
            }
            // Inflated without a parent; addView below attaches it to contentLayout.
            View itemView = getLayoutInflater().inflate(R.layout.item_recommend, null);
            AsyncImageView asyImg = (AsyncImageView) itemView.findViewById(R.id.asyIcon);
            TextView tvDes = (TextView) itemView.findViewById(R.id.tvDes);
            Recommend recommend = recommends.get(i);
            asyImg.loadUrlWithError(recommend.getPic(), R.color.app_bg_image_gray);
            tvDes.setText(recommend.getSlogan());
            itemView.setOnClickListener(new RecommendClickListener(this, recommend));
            contentLayout.addView(itemView);
        }
        recommendLayout.setVisibility(View.VISIBLE);
    }

    public void showShareDialog(){
        // Built once and reused, so its share URL is set only when it is first created.
        if (shareDialog == null) {
            shareDialog = DialogFactory.createSelectDialog(this, ShareDialog.TYPE_APP, new DialogDismissListener(this));
            shareDialog.setShareUrl("http://m.shop.example/");
        }
        if(!shareDialog.isShowing()){
            shareDialog.show();
        }
    }

    @Override
    protected void initContentView() {
        shareAppLayout = (LinearLayout) findViewById(R.id.linShareApp);
        feedbackLayout = (LinearLayout) findViewById(R.id.linFeedBack);
        logoutLayout = (LinearLayout) findViewById(R.id.linLogout);
        clearCacheLayout = (LinearLayout) findViewById(R.id.linClearCache);
        faqLayout = (LinearLayout) findViewById(R.id.linFAQ);
        checkVersionLayout = (LinearLayout) findViewById(R.id.linCheckVersion);
        taobaoLayout = (LinearLayout) findViewById(R.id.linTaobao);
        joinLayout = (LinearLayout) findViewById(R.id.linJoin);

        recommendLayout = (LinearLayout) findViewById(R.id.linRecommend);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);

        broadcastSwitch = (Switch) findViewById(R.id.swBrocast);
        moreLine = findViewById(R.id.tvMoreline);
        moreText = (TextView) findViewById(R.id.tvMore);
        moreText.setOnClickListener(new RecAppClickListener(this));

        // The switch takes the saved push status before its listener is attached, so this
        // setChecked does not fire PushSwitchListener.
        broadcastSwitch.setChecked(BanTangApp.getUserPrefs().isPushStatus());

        broadcastSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));

        cacheSizeText = (TextView) findViewById(R.id.tvTotleCacheSize);
        // Started only after cacheSizeText is assigned, since SettingHandler writes into that
        // view.
        startCacheSizeCalculation();
        TextView tvCurVersionName = (TextView) findViewById(R.id.tvCurVersion);
        taobaoAccountText = (TextView) findViewById(R.id.tvTaobao);
        taobaoMsgText = (TextView) findViewById(R.id.tvTaobaoMsg);

        String curVersionNameText = getString(R.string.fmt_cur_version, AppInfoUtils.getVersionName());
        tvCurVersionName.setText(curVersionNameText);

        // All these rows share this activity's onClick, which switches on the view id.
        shareAppLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        taobaoLayout.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        joinLayout.setOnLongClickListener(new ToastLongClickListener(this));

        // Any exception from the SDK is swallowed, leaving both Taobao texts as the layout sets
        // them.
        try {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            boolean isLogin = loginService.getSession().isLogin();
            // When logged in, offers to switch and shows the nick; otherwise offers quick login
            // and leaves the account text unchanged.
            if(isLogin){
                taobaoMsgText.setText("切换淘宝帐号");
                taobaoAccountText.setText(loginService.getSession().getUser().nick);
            }else{
                taobaoMsgText.setText("淘宝快捷登陆");
            }
        }catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface( addTitleMiddleTextView("设  置") );
        addTitleLeftImageView(R.drawable.ic_back, new BackClickListener(this));

        FontManager.applyTypeface(
        addTitleRightTextView("投稿", new SubmitClickListener(this)));
    }

    /**
     * Also reached from the title's back image through BackClickListener.
     */
    @Override
    public void onBackPressed() {
        finish();
        onUmengEvent("clickBackToIndexFromPersonalCenter");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending what=1 messages so SettingHandler does not update cacheSizeText after the
        // screen is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void onClick(View v) {
        // Only the rows wired in initContentView reach here, and an id not listed does nothing.
        switch (v.getId()) {
            case R.id.linFeedBack:
                FeedbackActivity.start(this);
                onUmengEvent("clickFeedback");
                break;
            case R.id.linLogout:
                // Runs while the stored user still exists, before clearUser and the session clear;
                // the screen then broadcasts the logout and closes.
                MiPushReceiver.unsetAliasUserIdIfLogin(getApplicationContext());
                BanTangApp.getUserPrefs().clearUser();
                BanTangApp.getSessionManager().clear();
                qqAuth.logout(this);
                sendLogoutBroadcast();
                finish();
                onUmengEvent("click_LoginOut");
                break;

            case R.id.linCheckVersion:
                checkUpdate();
                onUmengEvent("click_CheckVersion");
                break;
            case R.id.linClearCache:
                try {
                    // The "0 M" label and the toast appear only if deleting did not throw; a
                    // failure shows its own toast.
                    FileUtils.deleteRecursively(StorageUtils.getCacheDir());
                    ToastUtils.show("清除成功");
                    cacheSizeText.setText("0 M");
                    onUmengEvent("click_ClearCache");
                } catch (Exception e) {
                    ToastUtils.show("清除失败");
                }
                break;
            case R.id.linShareApp:
                showShareDialog();
                onUmengEvent("click_APPSHAR");
                break;
            case R.id.linFAQ:
                BrowserActivity.startActivity(this, "http://m.shop.example/appview/app_help.html", "常见问题");
                onUmengEvent("click_FAQ");
                break;
            case R.id.linJoin:
                BrowserActivity.startActivity(this, "http://m.shop.example/appview/jobs.html", "加入我们");
                onUmengEvent("click_JoinUs");
                break;
            case R.id.linTaobao:
                // 淘宝快捷登录
                showLogin(v);
                onUmengEvent("click_TaobaoID");
                break;
        }
    }

    public void showLogin(View view){
        try {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            // Ends any current Taobao session first, so the login screen starts without one. On
            // success, SettingLoginCallback then sets the nick.
            loginService.logout(this, null);//登陆前退出
            taobaoAccountText.setText("");
            loginService.showLogin(this, new SettingLoginCallback(this));
        } catch (Exception e) { }
    }
}
