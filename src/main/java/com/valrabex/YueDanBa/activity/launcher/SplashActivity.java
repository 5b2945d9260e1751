/*
 * Shows the launch screen and optionally fades in a full-screen ad before opening the main screen.
 * onCreate registers for launcher config and posts SplashWaitRunnable after one second. When the
 * config carries a showable ad, onConfigUpdated starts loading its picture, and SplashAdListener
 * sets adReady once a bitmap arrives. If the ad is ready at the one-second check, it fades in and
 * then jumpTask is scheduled after the ad time. Otherwise one more second passes and the main
 * screen opens without the ad. Skip and ad taps remove the scheduled jumpTask and jump at once.
 */
package com.valrabex.YueDanBa.activity.launcher;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.AdapterUtils;
import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.launcher.Advertising;
import com.valrabex.YueDanBa.bean.launcher.OnLineConfig;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.launcher.ConfigListener;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.log.AppLog;

/**
 * description：启动画面
 */
public class SplashActivity extends JzydActivity implements Dimens, ConfigListener {


    private Advertising advertising;			//网络广告对象
    private AsyncImageView adImage;			//图片广告

    View skipView;
    FrameLayout adContainer;
    /**
     * A single shared instance is needed so that cancelJump can withdraw it with removeCallbacks.
     * A new instance would not match the one that was posted.
     */
    SplashJumpRunnable jumpTask;
    /**
     * This flag is read only once, by SplashWaitRunnable at the one-second check. A bitmap that
     * arrives after that check is never shown.
     */
    boolean adReady;

    /**
     * The jump is posted on adContainer's queue, the same queue cancelJump clears. Both calls must
     * therefore use the same view.
     */
    void scheduleJump(long delay) {
        adContainer.postDelayed(jumpTask, delay);
    }

    //根据渠道设置启动标志
    private void initChannelIcon() {
        ImageView ivChannel = (ImageView) findViewById(R.id.ivChannel);
        // The channel match ignores case. Any other channel, including null, gets the default
        // icon.
        if ("baidu".equalsIgnoreCase(BanTangApp.getChannel())) {
            ivChannel.setImageResource(R.drawable.ic_splash_channel_baidu);
        } else {
            ivChannel.setImageResource(R.drawable.ic_splash_channel_bt);
        }
    }

    private void initAdView() {
        adContainer = (FrameLayout) findViewById(R.id.flAdvertDiv);
        // The container stays hidden until SplashAnimationListener shows it at the start of the
        // fade-in.
        ViewUtils.hideView(adContainer);
        adImage = (AsyncImageView) adContainer.findViewById(R.id.aivAdvert);
        adImage.setFadeEnabled(false);
        adImage.setImageLoadListener(new SplashAdListener(this));
        adImage.setOnClickListener(new SplashClickListener(this));

        skipView = adContainer.findViewById(R.id.ivSkip);
        skipView.setOnClickListener(new SkipClickListener(this));
    }

    final void onAdLoaded() {
        adReady = true;
    }

    final void showAdAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(1000);
        alphaAnim.setFillAfter(true);
        alphaAnim.setAnimationListener(new SplashAnimationListener(this));
        adContainer.startAnimation(alphaAnim);
        onUmengEvent("CLICK_SPLASH_ADVERT_SHOW");
    }

    final void onSkipAd() {
        // The isFinishing guard stops a second jump after finish() has already been called.
        if (!isFinishing()) {
            cancelJump();
            jumpTask.run();
            onUmengEvent("CLICK_SPLASH_ADVERT_SKIP");
        }
    }

    final void onAdClicked() {
        if (!isFinishing()) {
            cancelJump();
            // With no ad, getAdUrl gives "", and jumpToMain then opens the plain main screen.
            jumpTask.jumpToMain(getAdUrl());
            onUmengEvent("CLICK_SPLASH_ADVERT_CLICK");
        }
    }

    private void startSplashTimer() {
        adContainer.postDelayed(new SplashWaitRunnable(this), 1000);
    }

    private void cancelJump() {
        adContainer.removeCallbacks(jumpTask);
    }

    final boolean isSkipShow() {
        // These getters fall back to defaults when no ad was accepted: the skip button is shown,
        // the URL is empty and the display time is 2000 ms.
        return advertising == null ? true : advertising.isSkip_show();
    }

    private String getAdUrl() {
        return advertising == null ? "" : advertising.getAd_url();
    }

    final long getAdTime() {
        // The ad time is given in seconds. For example, ad_time 3 gives 3000 ms. Multiplying by
        // 1000L makes the product a long.
        return advertising == null ? 2000 : advertising.getAd_time() * 1000L;
    }

    private void enableImmersiveMode() {
        if (AdapterUtils.isSdkSupported()) {
            // 隐藏导航栏
            int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
            // OR-ing the flag keeps the visibility flags already set.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        }
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onConfigUpdated(OnLineConfig config) {
        if (isFinishing() || config == null) {
            return;
        }
        Advertising ad = config.getStart_ad();
        // An ad is taken only if it is marked shown and has a non-empty picture. Otherwise
        // advertising stays null and the defaults above apply.
        if (ad != null && ad.is_show()) {
            String adPic = ad.getPic();
            if (!StringUtils.isEmpty(adPic)) {
                adImage.loadImageNoCache(adPic, screenWidth * screenHeight);
                advertising = ad;
            }
        }
    }

    @Override
    public void onDetached() {

    }

    /**
     * description：初始化界面布局，填充数据
     */
    @Override
    protected void initContentView() {
        initChannelIcon();
        initAdView();
    }

    /**
     * description：初始化数据
     */
    @Override
    protected void initData() {
        // Every jump path, whether timer, skip or click, runs this instance, so it has to exist
        // before any of them fires.
        jumpTask = new SplashJumpRunnable(this);
        //初始化启动次数标志
        int versionCode = AppInfoUtils.getVersionCode();
        // A changed version code records the new code and the time of this first launch on it.
        if (BanTangApp.getUserPrefs().getVersionCode() != versionCode) {
            //启动版本变化
            BanTangApp.getUserPrefs().setVersionCode(versionCode);
            //保存启动时间
            BanTangApp.getUserPrefs().setVersionUpdateTime(System.currentTimeMillis());
        }
        //当第一次安装启动时，启动时间戳为0,设置为当前的时间戳
        if (BanTangApp.getUserPrefs().getFirstOpenTime() <= 0) {
            BanTangApp.getUserPrefs().setFirstOpenTime(System.currentTimeMillis());
        }
    }

    /**
     * description：初始化标题栏
     */
    @Override
    protected void initTitleView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveMode();
        AppLog.setChannel(BanTangApp.getChannel());
        setContentView(R.layout.act_launcher_splash);
        // The listener is removed in onDestroy, so config updates stop reaching a destroyed
        // activity.
        BanTangApp.getLauncherConfig().registerConfigListener(this);
        //等待广告加载，未加载完成则约2秒后跳过
        startSplashTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BanTangApp.getLauncherConfig().unregisterConfigListener(this);
    }

}
