/*
 * Shows the user's monthly sign-in page: streak, repair cards, credits, a calendar of signed days
 * and a background picture. A frame refresh requests the month list, and applySignIn stores the
 * result in signIn and renders it through updateSignInView. The sign-in and repair buttons start
 * HTTP tasks whose callbacks change signIn locally and call updateSignInView again instead of
 * reloading. A login broadcast received through SignInReceiver triggers a fresh load. The calendar
 * toggle swaps between the content panel and the calendar, and each background setter picks its
 * image from the visibility state and isSignedToday.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.calendar.CalendarEvent;
import com.rentalor.view.calendar.CompactCalendarView;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.SignIn;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.dialog.share.SignInShareDialog;
import com.valrabex.YueDanBa.view.FlowButton;
import com.valrabex.lib.http.HttpParams;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignInFra extends BtHttpFrameVFragment implements View.OnClickListener, Dimens {

    private CompactCalendarView calendarView;
    private ImageView calendarToggle;
    private AsyncImageView signBgImage;
    private LinearLayout recommendLayout;
    private LinearLayout contentLayout;
    private LinearLayout moreAppLayout;
    private TextView signCountText;
    private TextView signMsgText;
    private TextView repairCardText;
    private TextView myCreditText;
    private TextView repairText;
    private TextView signCountTopText;
    private TextView goCreditMallText;
    private ImageView titleRightImage;
    /**
     * signInButton and signContentView are package-visible so SignInTaskCallback can change them
     * after a sign-in.
     */
    FlowButton signInButton;
    View signContentView;
    /**
     * Set by SignInBgLoadListener once signin_bg_1 has loaded successfully.
     */
    boolean bgLoaded;

    /**
     * Latest month record. It is null until the first load reaches applySignIn, which is why the
     * click handlers test it before use.
     */
    SignIn signIn;
    /**
     * Scratch calendar reused by updateCalendarMarks; its value between calls carries no meaning.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Registered in onActivityCreated and unregistered in onDestroy.
     */
    private BroadcastReceiver signInReceiver = new SignInReceiver(this);

    /**
     * Only a logged-in user gets an immediate load. Otherwise data arrives after the login
     * broadcast is handled by SignInReceiver.
     */
    private void refreshIfLoggedIn() {
        if (BanTangApp.getUserPrefs().getUser().isLogin()) {
            executeFrameRefresh();
        }
    }

    /**
     * Requires signIn to be non-null, since it reads signin_bg_1. The dialog is built in any case
     * but shown only while the activity is not finishing.
     */
    void showSignInDialog(SpannableString msgSpanStr) {
        SignInShareDialog shareSignDialog = new SignInShareDialog(getActivity(), signIn.getSignin_bg_1(), msgSpanStr);
        shareSignDialog.setShareListener(new SignInShareListener(this));
        if (!isActivityFinishing()) {
            shareSignDialog.show();
        }
    }

    /**
     * Zeroes the time fields so each calendar mark falls at midnight of its day.
     */
    private void clearTimeOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Package-visible reload entry used by SignInReceiver.
     */
    final void refresh() {
        executeFrameRefresh();
    }

    /**
     * The credit-mall link is shown only when the launcher config has a non-empty point-store URL,
     * the same URL its click opens. This is evaluated once, during initContentView.
     */
    private void updateCreditMallVisibility() {
        if (StringUtils.isEmpty(BanTangApp.getLauncherConfig().getPointStoreUrl())) {
            ViewUtils.hideView(goCreditMallText);
        } else {
            ViewUtils.showView(goCreditMallText);
        }
    }

    /**
     * Only raises a flag in the launcher config; the credit refresh itself happens wherever that
     * flag is read.
     */
    final void requestCreditRefresh() {
        BanTangApp.getLauncherConfig().setNeedRefreshCredit(true);
    }

    /**
     * today holds "0" when the user has not signed today. Any other value counts as signed,
     * including the credits that SignInTaskCallback writes there. Requires signIn to be non-null.
     */
    final boolean isSignedToday() {
        return !"0".equals(signIn.getToday());
    }

    /**
     * Redraws every sign-in widget from signIn. It runs after each load and after the local
     * updates made by the sign-in and repair callbacks.
     */
    final void updateSignInView() {
        if (!isSignedToday()) {
            // 日历收起时显示签到内容
            if (calendarView.getVisibility() != View.VISIBLE) {
                ViewUtils.showView(signContentView);
            }
            signMsgText.setText(signIn.getBefore_msg());
            setUnsignedBackground();
        } else {
            // Signed: the background depends on calendar visibility. The title's right icon
            // becomes the share icon and the after-sign message is shown.
            if (calendarView.getVisibility() == View.VISIBLE) {
                // 日历背景图
                setCalendarBackground();
            } else {
                // 已签到，设置分享和签到背景图片
                setSignedBackground();
            }
            // 分享图标
            titleRightImage.setImageResource(R.drawable.ic_title_bar_share);
            // 签到信息
            signMsgText.setText(signIn.getAfter_msg());
        }
        // 顶部连续签到 n 天
        signCountTopText.setText(signIn.getSignin_cont());
        // 高亮天数的连续签到 n 天
        String signCountStr = String.format("连续签到 %s 天", signIn.getSignin_cont());
        SpannableString signCountSpanStr = new SpannableString(signCountStr);
        // Colours from index 4 up to two before the end. For a streak of "12", "连续签到 12 天" has
        // length 9, so indices 4 to 6 (the space and the digits) are coloured.
        signCountSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 4, signCountStr.length() - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signCountText.setText(signCountSpanStr);
        // 补签卡信息
        repairCardText.setText(String.format("您有 %s 张补签卡", signIn.getLast_number()));
        // Repair is disabled only when last_number is exactly "0".
        if ("0".equals(signIn.getLast_number())) {
            repairText.setEnabled(false);
        } else {
            repairText.setEnabled(true);
        }
        // 我的积分
        String userCreditStr = String.format("我的积分：%s", signIn.getTotal_credits());
        SpannableString userCreditSpanStr = new SpannableString(userCreditStr);
        // The five-character label prefix stays plain; for "我的积分：120", indices 5 to 7 are
        // coloured.
        userCreditSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 5, userCreditStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myCreditText.setText(userCreditSpanStr);

        // Marks are redrawn last, from the days list just stored.
        updateCalendarMarks();
    }

    private void setSignedBackground() {
        // Each of the three background setters sets this same height, the screen width minus 20dp,
        // before loading its image.
        signBgImage.getLayoutParams().height = screenWidth - DimenUtils.dpToPx(20.0F);
        signBgImage.loadUrlWithError(signIn.getSignin_bg_1(), R.color.app_bg_image_gray);
    }

    private void setUnsignedBackground() {
        signBgImage.getLayoutParams().height = screenWidth - DimenUtils.dpToPx(20.0F);
        signBgImage.loadUrlWithError("resource://" + R.drawable.ic_personal_sign_in_default, R.color.app_bg_image_gray);
    }

    private void setCalendarBackground() {
        signBgImage.getLayoutParams().height = screenWidth - DimenUtils.dpToPx(20.0F);
        // In calendar mode a signed day shows signin_bg_2 and an unsigned day shows the default
        // picture.
        if (!isSignedToday()) {
            signBgImage.loadUrlWithError("resource://" + R.drawable.ic_personal_sign_in_default, R.color.app_bg_image_gray);
        } else {
            signBgImage.loadUrlWithError(signIn.getSignin_bg_2(), R.color.app_bg_image_gray);
        }
    }

    private void updateCalendarMarks() {
        // Existing marks are removed first so marks from an earlier record do not remain.
        calendarView.removeAllEvents(true);
        calendar.setTime(new Date());
        // Entry i of days maps to day i+1 of the current month. begin is the 1st (still carrying
        // the current time of day), and each pass restarts from begin before adding i days.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date begin = calendar.getTime();
        for (int i = 0; i < signIn.getDays().size(); i++) {
            calendar.setTime(begin);
            // Only entries other than "0" get a mark. For example, days ["2","0","2"] marks the
            // 1st and the 3rd.
            if (!"0".equals(signIn.getDays().get(i))) {
                calendar.add(Calendar.DAY_OF_MONTH, i);
                clearTimeOfDay(calendar);
                calendarView.addEvent(new CalendarEvent(calendar.getTimeInMillis(),
                        Color.argb(255, 253, 88, 88)), false);
            }
        }
        // The view is invalidated once, after all marks are added.
        calendarView.invalidate();
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads the record through SignInReceiver.
        filter.addAction("com.valrabex.bantang.login");
        registerReceiver(signInReceiver, filter);
    }

    /**
     * Stores and renders the record, then starts disk-cache fetches of both background URLs with
     * no callback. Always returns true.
     */
    protected boolean applySignIn(SignIn signIn) {
        this.signIn = signIn;
        updateSignInView();
        AsyncImageView.getDiskCache().fetch(signIn.getSignin_bg_1(), null);
        AsyncImageView.getDiskCache().fetch(signIn.getSignin_bg_2(), null);
        return true;
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... args) {
        User user = BanTangApp.getUserPrefs().getUser();
        return new HttpParams(ApiRequests.signinMonthList(user.getAccess_token()), SignIn.class);
    }

    @Override
    protected void initContentView() {
        calendarView = (CompactCalendarView) findViewById(R.id.compactCalendarView);
        calendarToggle = (ImageView) findViewById(R.id.ivChangeCalendar);
        signContentView = findViewById(R.id.linSignContent);
        signInButton = (FlowButton) findViewById(R.id.flowSignIn);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        signBgImage = (AsyncImageView) findViewById(R.id.asySignBg);
        // The load listener is attached here, before any background URL is loaded, so bgLoaded can
        // observe the first signin_bg_1 load.
        signBgImage.setImageLoadListener(new SignInBgLoadListener(this));
        recommendLayout = (LinearLayout) findViewById(R.id.linRecommend);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        moreAppLayout = (LinearLayout) findViewById(R.id.linMoreApp);
        signCountText = (TextView) findViewById(R.id.tvSginCount);
        signMsgText = (TextView) findViewById(R.id.tvSginMsg);
        repairCardText = (TextView) findViewById(R.id.tvRepairCard);
        myCreditText = (TextView) findViewById(R.id.tvMyCredit);
        goCreditMallText = (TextView) findViewById(R.id.tvGoCreditMall);
        signCountTopText = (TextView) findViewById(R.id.tvSginCountTop);
        repairText = (TextView) findViewById(R.id.tvRepair);

        goCreditMallText.setOnClickListener(this);
        repairText.setOnClickListener(this);
        signBgImage.setOnClickListener(this);

        // The day names start on Sunday, matching setMondayFirst(false) below.
        calendarView.setDayNames(new String[]{
                "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
        });
        signInButton.setOnClickListener(this);
        calendarToggle.setOnClickListener(this);
        calendarView.setMondayFirst(false);

        updateCreditMallVisibility();
    }

    @Override
    protected void initData() {}

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("签到");
        titleRightImage = addTitleRightImageViewHoriWrap(R.drawable.ic_about_sign_in,
                new SignInTitleClickListener(this));
    }

    @Override
    protected boolean invalidateContent(Object obj) {
        return applySignIn((SignIn) obj);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order: layout, then receiver registration, then the first load.
        setContentView(R.layout.act_pesonal_sign_in);
        registerLoginReceiver();
        refreshIfLoggedIn();
    }

    @Override
    public void onClick(View v) {
        User user = BanTangApp.getUserPrefs().getUser();
        // Every branch runs inside a try whose catch discards any exception, so no exception
        // leaves this handler.
        try {
            switch (v.getId()) {
                case R.id.flowSignIn:
                    // 签到
                    signInButton.setStatus(3);
                    if (signIn != null) {
                        onUmengEvent("click_CheckNow");
                        // The third argument is "0" for a normal sign-in, while repair sends "1".
                        // The loaded record's credits are sent along, and SignInTaskCallback
                        // applies the result.
                        executeHttpTask(1, ApiRequests.signinAdd(user.getAccess_token(), signIn.getCredits(), "0"),
                                new SignInTaskCallback(this, SignIn.class));
                    }
                    break;
                case R.id.ivChangeCalendar:
                    // 日历切换
                    if (signIn != null) {
                        // Showing the calendar makes the content INVISIBLE, which keeps its space,
                        // and loads the calendar background. Hiding the calendar restores the
                        // content and default picture only for an unsigned day; a signed day gets
                        // signin_bg_1.
                        if (calendarView.getVisibility() == View.GONE) {
                            calendarToggle.setImageResource(R.drawable.ic_sign_in_calendar_pic);
                            calendarView.setVisibility(View.VISIBLE);
                            signContentView.setVisibility(View.INVISIBLE);
                            setCalendarBackground();
                        } else {
                            calendarToggle.setImageResource(R.drawable.ic_pesonal_sgin_in_calendar);
                            calendarView.setVisibility(View.GONE);
                            if (!isSignedToday()) {
                                signContentView.setVisibility(View.VISIBLE);
                                setUnsignedBackground();
                            } else {
                                setSignedBackground();
                            }
                        }
                    }
                    break;
                case R.id.tvRepair:
                    // 补签
                    if (signIn != null) {
                        onUmengEvent("click_ReCheck");
                        // Uses the same request as sign-in but with "1"; RepairSignInTaskCallback
                        // applies the local changes.
                        executeHttpTask(1, ApiRequests.signinAdd(user.getAccess_token(), signIn.getCredits(), "1"),
                                new RepairSignInTaskCallback(this, SignIn.class));
                    }
                    break;
                case R.id.tvGoCreditMall:
                    // 积分商城
                    onUmengEvent("CLICK_SIGN_IN_STORE");
                    // Opens the point-store URL in BrowserActivity with an empty second string.
                    BrowserActivity.startActivity(getActivity(), BanTangApp.getLauncherConfig().getPointStoreUrl(), "");
                    break;
                case R.id.asySignBg:
                    // 点击已签到背景图
                    if (signIn != null && isSignedToday()) {
                        showSignInDialog(new SpannableString(""));
                    }
                    break;
            }
        } catch(Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerLoginReceiver.
        unregisterReceiver(signInReceiver);
    }
}
