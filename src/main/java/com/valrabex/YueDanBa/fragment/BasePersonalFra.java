/*
 * Builds a profile page that shows a user's counts, name, avatar, cover and signature above a
 * sticky tab strip and a ViewPager whose pages come from createPagerAdapter. initContentView wires
 * the scrollable layout, pager, tabs and views. The UserInfo from the frame request arrives
 * through invalidateContent, which stores it in userInfo, refreshes the pager and binds the
 * fields, and showContent then adds cover and signature. Once userInfo is set, the loading,
 * failed, disabled and hidden states are suppressed, so a later refresh leaves the shown profile
 * in place. Avatar changes run as separate HTTP tasks: token request, upload with that token, then
 * a callback request.
 */
package com.valrabex.YueDanBa.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExDecorView;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.activity.personal.FansListAct;
import com.valrabex.YueDanBa.activity.personal.FollowListAct;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.YueDanBa.bean.qinu.QinuToken;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.lib.http.HttpParams;
import com.valrabex.lib.log.AppLog;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.HashMap;

/**
 * 用户详情主页基类
 */
public class BasePersonalFra extends BtHttpFrameVFragment implements View.OnClickListener, Dimens
{

    TextView nameText;
    TextView creditsText;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy; it is created with the
     * fragment, so both calls reach the same receiver.
     */
    final PersonalInfoReceiver infoReceiver = new PersonalInfoReceiver(this);
    LinearLayout layoutMedal;

    /**
     * Null until the first successful updateUserInfo; hasUserInfo tests it to decide whether the
     * state overrides below hand off to the superclass.
     */
    protected UserInfo userInfo;
    AsyncImageView avatarImage;
    private TabStripIndicator tabIndicator;
    private PopupWindow remindPopup;
    /**
     * Set through setMainUser; onClick uses it only to choose between the MAIN and OTHER event
     * names.
     */
    private boolean mainUser = false;

    private ViewPager viewPager;

    private FrameLayout tabContainer;
    private TextView medalText;
    TextView beLikesText;
    TextView beChoiceText;
    LinearLayout layoutJinfen;
    LinearLayout layoutFollow;
    LinearLayout layoutFans;
    private TextView jinfenText;
    private TextView followText;
    private TextView fansText;
    LinearLayout layoutBottomInfo;
    private View contentLayout;
    private AsyncImageView bgImage;

    protected FragmentStatePagerAdapter pagerAdapter;
    ScrollableLayout scrollLayout;
    private boolean firstLoad = true;

    protected ImageView titleLeftImage;

    protected ImageView titleRightImage;

    /**
     * Computed in initContentView as 104dp, minus the status-bar height when the title view
     * supports a transparent status bar.
     */
    int titleOffset = 0;// titlebar偏移量
    /**
     * Also 104dp, but built from oneDp instead of DimenUtils.dpToPx.
     */
    int pagerHeight = 0;

    @Override
    protected ExDecorView onCreateExDecorView()
    {
        return new ExDecorView(getActivity(), R.style.bt_ex_theme_title_transparent);
    }

    /**
     * Returns null here, so each subclass used with this base must override it: initPager hands
     * the result to the ViewPager and bindTabs calls getItem(0) on it. The page at index 0 must
     * also implement ScrollableContainer, because bindTabs casts it.
     */
    public FragmentStatePagerAdapter createPagerAdapter(FragmentManager childFragmentManager)
    {
        return null;
    }

    private void initScrollListener()
    {
        scrollLayout.setOnScrollListener(new ScrollLayoutListener(this));
    }

    /**
     * The adapter is attached before tabIndicator.setViewPager, so the indicator is bound to a
     * pager that already has its pages; page 0 is then selected explicitly.
     */
    void initPager()
    {
        tabIndicator.setShouldExpand(true);
        tabIndicator.setTypeface(FontManager.getTypeface());
        pagerAdapter = createPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Must run after initPager because it reads pagerAdapter. The first page becomes the scroll
     * layout's current scrollable container, matching the page selected in initPager;
     * PersonalPageChangeListener receives later tab selections.
     */
    void bindTabs()
    {
        tabIndicator.setOnTabSelectListener(new PersonalPageChangeListener(this));
        scrollLayout.getHelper().setCurrentScrollableContainer((ScrollableContainer) pagerAdapter.getItem(0));
    }

    private boolean hasUserInfo()
    {
        return userInfo != null;
    }

    /**
     * Runs from showContent just before the superclass shows the frame, and does nothing while
     * userInfo is null. Any exception is printed and swallowed, so a failure here does not stop
     * super.showContent.
     */
    private void setContent()
    {
        try
        {
            if (hasUserInfo())
            {
                ViewUtils.showView(contentLayout);
                ViewUtils.showView(tabContainer);
                pagerAdapter.notifyDataSetChanged();
                bindCoverAndSign();
                hideContentDisable();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no popup was created or it is already closed; a failure while dismissing
     * is reported through AppLog and, with debug logging on, DebugLog.
     */
    void closeRemindPopup()
    {
        try
        {
            if (remindPopup != null)
            {
                if (remindPopup.isShowing())
                {
                    remindPopup.dismiss();
                }
            }
        } catch (Exception e)
        {
            AppLog.report(getActivity(), e);
            if (DebugLog.isEnabled())
            {
                DebugLog.error(simpleTag(), "closeRemindPop error+" + e.getMessage());
            }
        }
    }

    /**
     * Shows a short hint under the tapped count and closes it after 2000 ms. The anchor is made
     * unclickable while the hint is up, and any previous popup is closed first so remindPopup
     * holds at most one hint.
     */
    private void showRemindPoput(final TextView view, String msg)
    {
        if (isActivityFinishing())
        {
            return;
        }
        view.setClickable(false);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.personal_popup_msg, null);
        TextView tv = (TextView) contentView.findViewById(R.id.tvMsg);
        tv.setText(msg);
        closeRemindPopup();
        remindPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remindPopup.setFocusable(false);
        remindPopup.update();
        Drawable bd = new BitmapDrawable();
        remindPopup.setBackgroundDrawable(bd);
        remindPopup.setAnimationStyle(R.style.alpha_in_out);
        remindPopup.setContentView(contentView);
        // The x offset centres a 94dp-wide popup under the anchor: with 94dp = 188px and a
        // 100px-wide view, -(188 - 100) / 2 = -44, shifting it 44px left.
        remindPopup.showAsDropDown(view, -(DimenUtils.dpToPx(94f) - view.getWidth()) / 2, 0);
        // Posted on the popup's content view, so the delayed close runs on the UI thread.
        contentView.postDelayed(new CloseRemindPopupRunnable(this), 2000);
        remindPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Only the avatar, name, creditsText, the two post counts and the medal row get this fragment
     * as click listener here; the follow, fans and points rows are wired in bindUserInfo once data
     * exists.
     */
    protected void bindViews()
    {
        medalText = (TextView) findViewById(R.id.tvMedal);
        beLikesText = (TextView) findViewById(R.id.tvBeLikes);
        beChoiceText = (TextView) findViewById(R.id.tvBeChoice);
        jinfenText = (TextView) findViewById(R.id.tvJinfen);
        followText = (TextView) findViewById(R.id.tvFollow);
        fansText = (TextView) findViewById(R.id.tvFans);
        layoutJinfen = (LinearLayout) findViewById(R.id.linJinfen);
        layoutFans = (LinearLayout) findViewById(R.id.linFans);
        layoutFollow = (LinearLayout) findViewById(R.id.linFollow);
        layoutMedal = (LinearLayout) findViewById(R.id.linMedal);
        layoutBottomInfo = (LinearLayout) findViewById(R.id.linBottomInfo);
        nameText = (TextView) findViewById(R.id.tvName);
        creditsText = (TextView) findViewById(R.id.tvCredits);
        avatarImage = (AsyncImageView) findViewById(R.id.aivAvaterPic);
        bgImage = (AsyncImageView) findViewById(R.id.ivBgAvater);
        avatarImage.setOnClickListener(this);
        avatarImage.setCustomDrawable(true);
        nameText.setOnClickListener(this);
        creditsText.setOnClickListener(this);
        beLikesText.setOnClickListener(this);
        beChoiceText.setOnClickListener(this);
        layoutMedal.setOnClickListener(this);
    }

    /**
     * Setup runs in dependency order: the scroll listener, then initPager before bindTabs, which
     * reads pagerAdapter, then bindViews. Example for titleOffset: on a 3x screen with a 72px
     * status bar and transparent title support, -72 + 312 = 240.
     */
    @Override
    protected void initContentView()
    {
        if (isTitleViewSupportStatusBarTrans())
        {
            titleOffset = -SystemUtils.statusBarHeight;
        }
        titleOffset = titleOffset + DimenUtils.dpToPx(104f);
        pagerHeight = oneDp * 104;
        scrollLayout = ((ScrollableLayout) findViewById(R.id.scrollableLayout));
        // The title view stays pinned at the top while the header scrolls away.
        scrollLayout.setStickyTopView(getExDecorView().getTitleView());
        tabContainer = (FrameLayout) findViewById(R.id.frTab);
        contentLayout = findViewById(R.id.rlContent);
        initScrollListener();
        tabIndicator = (TabStripIndicator) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        initPager();
        bindTabs();
        bindViews();
    }

    @Override
    protected void showContent()
    {
        setContent();
        super.showContent();
    }

    /**
     * Starts the avatar change with HTTP task 1, which fetches an upload token for the logged-in
     * user; AvatarTokenCallback gets the String reply together with the photo path and the user.
     */
    public void uploadAvatar(String photoPath)
    {
        User user = BanTangApp.getUserPrefs().getUser();
        executeHttpTask(1, ApiRequests.avatarToken(user.getAccess_token()), new AvatarTokenCallback(this, String.class, photoPath, user));
    }

    @Override
    protected void initTitleView()
    {
        // The left icon uses PersonalInviteClickListener; a subclass may replace both its listener
        // and its image.
        titleLeftImage = addTitleLeftImageView(R.drawable.ic_community_friend_search, new PersonalInviteClickListener(this));
        titleRightImage = addTitleRightImageView(R.drawable.selector_pesonal_set, new SettingClickListener(this));
        setTitleViewSupportStatusBarTrans(true,false);
    }

    public void setMainUser(boolean mainUser)
    {
        this.mainUser = mainUser;
    }

    @Override
    protected boolean invalidateContent(Object content)
    {
        // content must be a UserInfo or null; any other type throws ClassCastException on this
        // cast.
        return updateUserInfo((UserInfo) content);
    }

    /**
     * Returns false while the activity is finishing or when the new info is null, keeping the info
     * already shown. notifyDataSetChanged runs before binding, and the ViewPager then calls
     * getItemPosition for every page.
     */
    protected boolean updateUserInfo(UserInfo user)
    {
        if (isActivityFinishing() || user == null)
        {
            return false;
        }
        this.userInfo = user;
        pagerAdapter.notifyDataSetChanged();
        bindUserInfo(user);
        return this.userInfo != null;
    }

    /**
     * Fills name and avatar from the locally stored login user without a request; a failed avatar
     * load shows the default circle.
     */
    public void showLoginUser()
    {
        User user = BanTangApp.getUserPrefs().getUser();
        nameText.setText(user.getNickname());
        avatarImage.loadUrlWithError(user.getAvatar(), R.drawable.ic_default_avatar_circle);
    }

    /**
     * The follow and fans rows become clickable only when their count is not exactly the string
     * "0", and a null count also passes. Listeners are only added, never removed, so onClick
     * checks the count again before opening a list.
     */
    protected void bindUserInfo(UserInfo user)
    {
        bindCounts(user);
        layoutJinfen.setOnClickListener(this);
        if (!"0".equals(user.getAttentions()))
        {
            layoutFollow.setOnClickListener(this);
        }
        if (!"0".equals(user.getFans()))
        {
            layoutFans.setOnClickListener(this);
        }
        // onClick repeats this login and point-store URL check before opening the store page.
        if (LoginChecker.isLoggedIn())
        {
            if (!StringUtils.isEmpty(BanTangApp.getLauncherConfig().getPointStoreUrl()))
            {
                layoutJinfen.setOnClickListener(this);
            }
        }
        nameText.setText(user.getNickname());
        avatarImage.loadUrlWithError(user.getAvatar(), R.drawable.ic_default_avatar_circle);
    }

    private void bindCounts(UserInfo user)
    {
        jinfenText.setText(user.getCredits());
        followText.setText(user.getAttentions());
        fansText.setText(user.getFans());
        beChoiceText.setText(user.getPost_rec());
        beLikesText.setText(user.getPost_like());
        medalText.setText(user.getBadges());
    }

    /**
     * Dereferences userInfo, so it must be stored first; setContent calls this only when
     * hasUserInfo is true. A failed cover load falls back to the gray color, and the signature
     * goes into creditsText.
     */
    public void bindCoverAndSign()
    {
        bgImage.loadUrlWithError(userInfo.getUser_cover(),R.color.app_bg_image_gray);
        creditsText.setText(userInfo.getUser_sign());
    }

    /**
     * Frame request for the profile, using an empty id and UserInfo as the parse type; subclasses
     * can supply their own id.
     */
    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params)
    {
        return new HttpParams(ApiRequests.likeUserInfo(""), UserInfo.class);
    }

    /**
     * HTTP task 2: sends the access token and the picture sources from qinuToken;
     * AvatarUpdateCallback handles the String reply.
     */
    void requestPicUpload(QinuToken qinuToken)
    {
        String access_token = BanTangApp.getUserPrefs().getUser().getAccess_token();
        executeHttpTask(2, ApiRequests.avatarCallback(access_token, qinuToken.getPic_sources()), new AvatarUpdateCallback(this, String.class));
    }

    /**
     * Parses result as QinuToken JSON, then uploads the file at path under the token's key with
     * its upload token, attaching the user's access token and the client fields as custom
     * parameters. Any exception thrown here, such as a JSON parse error, is printed and the upload
     * never starts.
     */
    void uploadToQiniu(String result, String path, User user)
    {
        try
        {
            QinuToken token = JSON.parseObject(result, QinuToken.class);
            String key = token.getKey();
            String uptoken = token.getToken();
            HashMap<String, String> params = new HashMap<>();
            // Custom parameter names start with x:, the prefix the Qiniu SDK uses for user
            // variables.
            params.put("x:oauth_token", user.getAccess_token());// access_token
            params.put("x:client_id", "YOUR_CLIENT_ID");// client_id
            params.put("x:client_secret", "YOUR_CLIENT_SECRET");// client_secret
            UploadManager uploadManager = new UploadManager();
            // UploadOptions here sets no mime type, turns the CRC check off, sends progress to
            // QiniuProgressListener and passes no cancellation signal; QiniuUploadListener gets
            // completion together with the token.
            uploadManager.put(path, key, uptoken, new QiniuUploadListener(this, token), new UploadOptions(params, null, false, new QiniuProgressListener(this), null));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideContent()
    {
        // Hides the frame only while no user info has been shown; once a profile is displayed it
        // stays visible.
        if (!hasUserInfo())
        {
            super.hideContent();
            ViewUtils.hideView(contentLayout);
        }
    }

    final void sendUserChangedBroadcast()
    {
        // Sends a bare intent with only the action set; no extras are included.
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.user.change.info");
        getActivity().sendBroadcast(intent);
    }

    final void showEditSuccessDialog()
    {
        // Keeps the success dialog up for 1000 ms. new Handler() binds to the calling thread's
        // Looper, so this must be called from a thread that has one, normally the main thread.
        Dialog dialog = DialogFactory.createLoadingDialog(getActivity(), R.drawable.dialog_edit_pesonal_sucess);
        dialog.show();
        new Handler().postDelayed(new DismissDialogRunnable(this, dialog), 1000);
    }

    @Override
    protected void showLoading()
    {
        // Same rule as hideContent and the two overrides below: the loading, disabled and failed
        // states replace the page only before the first user info arrives, so a failed refresh
        // keeps the old profile.
        if (!hasUserInfo())
        {
            super.showLoading();
        }
    }

    @Override
    protected void showContentDisable()
    {
        if (!hasUserInfo())
        {
            super.showContentDisable();
        }
    }

    @Override
    protected void showFailed(int errorType, String message)
    {
        if (!hasUserInfo())
        {
            super.showFailed(errorType, message);
        }
    }

    /**
     * Empty here; OtherPesonalFra reads the target user id and self flag in its override.
     */
    @Override
    protected void initData()
    {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Sets the layout, then calls executeFrameCacheAndRefresh, then registers infoReceiver,
        // which onDestroy unregisters before the superclass teardown.
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.frag_pesnal);
        executeFrameCacheAndRefresh();
        infoReceiver.register();
    }

    @Override
    public void onDestroy()
    {
        infoReceiver.unregister();
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        // Avatar, name and creditsText clicks match no case here and are ignored unless a subclass
        // handles them.
        switch (v.getId())
        {
            case R.id.tvBeLikes:
                showRemindPoput(beLikesText, "获得的赞数");
                break;
            case R.id.tvBeChoice:
                showRemindPoput(beChoiceText, "上精选的次数");
                break;
            case R.id.linJinfen:
                // The event is logged on every click; the store page opens only when logged in, a
                // point store URL is set and the fragment is still attached.
                if (mainUser)
                {
                    onUmengEvent("CLICK_MAIN_PERSONAL_CENTER_STORE");
                } else
                {
                    onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_STORE");
                }
                if (LoginChecker.isLoggedIn())
                {
                    if (!StringUtils.isEmpty(BanTangApp.getLauncherConfig().getPointStoreUrl()))
                    {
                        if (getActivity() != null)
                        {
                            BrowserActivity.startActivity(getActivity(), BanTangApp.getLauncherConfig().getPointStoreUrl(), "积分商城");
                        }
                    }
                }
                break;
            case R.id.linFollow:
                // userInfo is non-null here: bindUserInfo, the only place this listener is set,
                // runs in updateUserInfo after userInfo is assigned.
                if (!"0".equals(userInfo.getAttentions()))
                {
                    FollowListAct.startFollowList(getActivity(), userInfo);
                }
                break;
            case R.id.linFans:
                if (!"0".equals(userInfo.getFans()))
                {
                    FansListAct.startFansList(getActivity(), userInfo);
                }
                break;
            case R.id.linMedal:
                if (mainUser)
                {
                    onUmengEvent("CLICK_MAIN_PERSONAL_CENTER_ACHIEVEMENT");
                } else
                {
                    onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_ACHIEVEMENT");
                }
                // Opens the badge page with an empty title, only when userInfo exists and carries
                // a non-empty badge URL.
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getBadge_url()))
                {
                    BrowserActivity.startActivity(getActivity(), userInfo.getBadge_url(), "");
                }
                break;
            default:
                break;
        }
    }
}
