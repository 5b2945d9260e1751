/*
 * Drives the home feed: a paged topic list under a header of banners, small banners, sign-in and
 * search, plus a floating search button. Each page is a MainList. On a normal load its positioned
 * banners are merged into the topic list, then flags go into AppConfig, the header is refreshed
 * and host settings are rebuilt when flagged. Taps go through openRoute or open topic detail for
 * result, so likes can be written back. A login and logout receiver is held from onActivityCreated
 * to onDestroy, and onLoginChanged reloads the feed.
 */
package com.valrabex.YueDanBa.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.activity.personal.SignInAct;
import com.valrabex.YueDanBa.activity.topic.TopicInfoAct;
import com.valrabex.YueDanBa.adapter.TopicListAdapter;
import com.valrabex.YueDanBa.api.TopicApi;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.main.HomeBanner;
import com.valrabex.YueDanBa.bean.main.HomeBannerSmall;
import com.valrabex.YueDanBa.bean.main.MainList;
import com.valrabex.YueDanBa.bean.topic.TopicBanner;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.common.ActionStore;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.UrlRouter;
import com.valrabex.YueDanBa.ui.ImageToast;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

/**
 * description：首页
 */
public class HomeFra extends BtHttpFrameXlvFragment implements Dimens {

    /**
     * 首页列表适配器
     */
    private TopicListAdapter topicAdapter;

    /**
     * 首页屏幕上方的搜索框
     */
    HomeSearchFloatView searchFloatView;

    /**
     * 首页列表头
     */
    HomeHeaderView topicHeader;

    /**
     * 显示下拉提示
     */
    ImageToast searchGuide;
    /**
     * onActivityResult compares against this field through this.requestCode, so it can be told
     * apart from the parameter of the same name.
     */
    public final int requestCode = 1234;

    /**
     * 搜索引导是否已显示
     */
    private boolean guideShown = false;

    int currentIndex = 0;

    /**
     * @param context 创建首页界面的上下文对象
     * @return 首页碎片对象
     * @description 获取 HomeFra实例
     */
    public static HomeFra newInstance(Context context) {
        // Created by class name with no arguments.
        return (HomeFra) Fragment.instantiate(context, HomeFra.class.getName());
    }

    /**
     * @param bannerId 选中的banner id
     * @description 点击banner域后处理事件
     */
    void onBannerClick(int bannerId) {
        // bannerId is zero-based, so the event suffix adds one. For example, 0 gives
        // click_banner_1.
        onUmengEvent("click_banner_" + (bannerId + 1));
        HomeBanner banner = topicHeader.getBanner(bannerId);
        if (banner != null) {
            openRoute(banner.getType(), banner.getExtend(), banner.getTitle());
        }
    }


    /**
     * Registered for the login and logout actions in registerLoginReceiver and released in
     * onDestroy.
     */
    private BroadcastReceiver loginReceiver = new HomeReceiver(this);

    void onLoginChanged(Intent data) {
        reloadContent();
    }

    private void openRoute(String type, String extend, String title) {
        // A type of "activity", matched ignoring case, needs a signed-in user. Signed-out users
        // get the login screen instead of the route.
        if ("activity".equalsIgnoreCase(type) && !BanTangApp.getUserPrefs().getUser().isLogin()) {
            Login.start(getActivity());
        } else {
            UrlRouter.route(getActivity(), type, extend, title);
        }
    }

    /**
     * @param bannerId 选中的banner id
     * @description 点击小banner域后处理事件
     */
    void onSmallBannerClick(int bannerId) {
        onUmengEvent("CLICK_HOME_SMALL_BANNER", String.valueOf(bannerId));
        HomeBannerSmall smallBanner = topicHeader.getSmallBanner(bannerId);
        if (smallBanner != null) {
            String type = smallBanner.getType();
            openRoute(type, smallBanner.getExtend(), smallBanner.getTitle());
            // "signin" is matched ignoring case, but "goods" must match exactly.
            if ("signin".equalsIgnoreCase(type)) {
                onUmengEvent("click_Main_NewCheckIn");
            } else if ("goods".equals(type)) {
                onUmengEvent("click_NewGoodThingsList_DigitalTab");
            }
        }
    }


    /**
     * @description 需要时重置主机配置
     */
    private void initAppState() {
        // needReinit is a static flag. Clearing it after the rebuild makes the host reset happen
        // once per raised flag.
        if (HttpTask.needReinit) {
            BanTangApp.getUserPrefs().resetHostConfig();
            BanTangApp.initHostUrls();
            HttpTask.needReinit = false;
        }
    }

    /**
     * @param position 点击条目位置
     * @description 首页条目点击事件
     */
    void onTopicClick(int position) {
        // Only the first 16 positions get a per-position event. Position 0 sends click_topic_1,
        // and positions 16 and above send nothing.
        if (position < 16) {
            onUmengEvent("click_topic_" + (position + 1));
        }

        TopicInfo topic = topicAdapter.getItem(position);
        if (topic != null) {
            // TopicBanner entries sit in the list because mergeBannerIntoTopics inserted them.
            // They route like banners instead of opening topic detail.
            if (topic instanceof TopicBanner) {
                TopicBanner topicBanner = (TopicBanner) topic;
                openRoute(topicBanner.getType(), topicBanner.getExtend(), topicBanner.getTitle());
                onUmengEvent("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER");
            } else {
                String userId = BanTangApp.getUserPrefs().getUser().getUser_id();
                int likeStatus = BanTangApp.getActionStore().getTopicState(userId, topic);
                String isLike = "0";
                // A liked status is passed as "1". Every other value is passed as "0".
                if (ActionStore.STATE_LIKED == likeStatus) {
                    isLike = "1";
                }
                // The request code lets onActivityResult pick up the changed like state when
                // detail closes.
                TopicInfoAct.startForResult(getActivity(), topic.getId(), requestCode, isLike);
            }
        }
    }

    final void onCheckInClick() {
        SignInAct.start(getActivity());
        onUmengEvent("click_Main_CheckIn");
    }

    /**
     * 合并拉入的广告到获取的数据
     *
     * @param mainList 包含数据和广告的实体类对象
     * @return 是否有广告
     */
    private boolean mergeBannerIntoTopics(MainList mainList) {
        List<TopicBanner> banners = mainList.getFirstpage_element();
        List<TopicInfo> topics = mainList.getTopic();

        boolean isMerge = false;
        if (!CollectionUtil.isEmpty(banners) && !CollectionUtil.isEmpty(topics)) {
            //插入banner
            TopicBanner banner;
            // Each banner's 1-based index becomes an insert position. Earlier inserts shift later
            // items, so the order of banners matters. For example, with topics [A,B,C], a banner
            // at index 3 gives [A,B,X,C], and then one at index 1 gives [Y,A,B,X,C]. Positions
            // rejected by isValidIndex are skipped.
            for (int i = 0; i < banners.size(); i++) {
                banner = banners.get(i);
                int dstIndex = banner.getIndex() - 1;
                if (CollectionUtil.isValidIndex(topics, dstIndex)) {
                    // The insert goes into the list that getTopic returned.
                    topics.add(dstIndex, banner);
                    isMerge = true;
                }
            }
        }
        return isMerge;
    }

    /**
     * @description 初始化首页搜索引导
     */
    private void initGuideView() {
        // The guide toast is built only while the guide has not been recorded as seen. Otherwise
        // searchGuide stays null, and showSearchGuide skips it.
        if (!BanTangApp.getUserPrefs().isGuideHome()) {
            searchGuide = new ImageToast(getActivity());
            searchGuide.setCallback(new HomeGuideCallback(this));
            getExDecorView().addView(searchGuide.getContentView(),DecorLayoutUtils.createMatchParams());
        }
    }

    /**
     * @param mainList 主数据列表
     * @description 保存首页界面数据
     */
    private void saveMainData(MainList mainList) {
        if (mainList != null) {
            // The flags are copied into static AppConfig fields. A null mainList leaves them
            // unchanged, but the header is still updated.
            AppConfig.isBaichuan = mainList.is_baichuan();
            AppConfig.miIsOnline = mainList.getMi_isonline();
            AppConfig.today = mainList.getToday();
            AppConfig.weiboList = mainList.getWeibo();
        }
        topicHeader.update(mainList);
    }

    /**
     * @description 展示首页搜索引导
     */
    private void showSearchGuide() {
        // guideShown limits the guide to once in this fragment, and the stored preference limits
        // it across launches.
        if (!guideShown && !BanTangApp.getUserPrefs().isGuideHome()) {
            if (searchGuide != null) {
                searchGuide.showImage(R.drawable.ic_home_search_guide, Gravity.TOP | Gravity.LEFT, oneDp * 32,
                        oneDp * 42, 0, 0);
                BanTangApp.getUserPrefs().setGuideHome(true);
                guideShown = true;
            }
        }
    }

    /**
     * description：未激活时发起激活请求
     */
    private void sendActivation() {
        if (!BanTangApp.getUserPrefs().isDeviceInfoSent()) {
            // The activation request is sent only while device info is not yet marked as sent.
            // DeviceActivationTask receives the reply.
            executeHttpTask(2, TopicApi.androidActivation(), new DeviceActivationTask(this, String.class));
        }
    }

    /**
     * description：注册登陆广播
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // These actions match the logout broadcast sent from showFailed.
        filter.addAction("com.valrabex.bantang.login");
        filter.addAction("com.valrabex.bantang.logout");
        getActivity().registerReceiver(loginReceiver, filter);
    }

    /**
     * description：初始化列表头
     */
    public void initHeaderViews() {
        searchFloatView = new HomeSearchFloatView(getActivity());
        FrameLayout.LayoutParams floatParams = DecorLayoutUtils.createParams(72 * oneDp, 72 * oneDp);
        // The float view drops below the status bar only when the title supports a translucent
        // status bar.
        floatParams.topMargin = (isTitleViewSupportStatusBarTrans()) ? SystemUtils.statusBarHeight : 0;
        getExDecorView().addFloatView(searchFloatView.getContentView(), floatParams);
        searchFloatView.setClickListener(new HomeSearchClickListener(this));

        topicHeader = new HomeHeaderView(getActivity(), isTitleViewSupportStatusBarTrans());
        topicHeader.setSearchClickListener(new HomeSearchBarClickListener(this));
        topicHeader.setSignInClickListener(new HomeSignInClickListener(this));
        topicHeader.setBannerItemListener(new HomeBannerItemListener(this));
        topicHeader.setSmallBannerItemListener(new HomeSmallBannerItemListener(this));
        getListView().addHeaderView(topicHeader.getContentView());
    }

    /**
     * @description 填充首页数据
     */
    protected boolean applyMainList(MainList mainList) {
        mergeBannerIntoTopics(mainList);
        // Merging first means the data handed to the base class already holds the banners.
        super.invalidateContent(mainList);
        saveMainData(mainList);
        initAppState();
        // The result is true when either banners or topics are non-empty. A null mainList gives
        // false.
        return mainList != null && ((!CollectionUtil.isEmpty(mainList.getBanner())) || (!CollectionUtil.isEmpty(mainList.getTopic())));
    }

    public void reloadContent() {
        executeFrameCacheAndRefresh();
    }

    protected void onMainListRefreshed(MainList mainList) {
        // Unlike applyMainList, this path inserts no banners before handing the result on.
        super.onPullRefreshResult(mainList);
        saveMainData(mainList);
        initAppState();
    }

    protected List<?> extractTopics(MainList mainList) {
        return mainList.getTopic();
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... flag) {
        return this.getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List getListOnInvalidateContent(Object obj) {
        return extractTopics((MainList) obj);
    }

    @Override
    protected HttpParams getXListViewHttpParams(int pageIndex, int pageLimit) {
        User user = BanTangApp.getUserPrefs().getUser();
        // The screen width is sent as text along with the current user's access token.
        return new HttpParams(TopicApi.recommendIndex(user.getAccess_token(), String.valueOf(screenWidth),
                pageIndex, pageLimit, ""), MainList.class);
    }

    @Override
    protected void initContentView() {
        // Headers are added before setAdapter, because older Android versions reject addHeaderView
        // after an adapter is set.
        initHeaderViews();
        getListView().setOnScrollListener(new HomeScrollListener(this));
        getListView().setPullOffset(DimenUtils.dpToPx(54));

        getListView().setAdapter(topicAdapter);
        setPullRefreshEnable(true);
        setLoadMoreEnable(true);
        initGuideView();
    }

    @Override
    protected void initData() {
        topicAdapter = new TopicListAdapter();
        topicAdapter.setItemViewListener(new HomeItemClickListener(this));
    }

    @Override
    protected void initTitleView() {
        setTitleViewSupportStatusBarTrans(true, false);
    }

    @Override
    protected boolean invalidateContent(Object obj) {
        return applyMainList((MainList) obj);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        setAutoScrollRefresh(false);
        executeFrameCacheAndRefresh();

        sendActivation();
        registerLoginReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match. A cancelled detail screen leaves the
        // list untouched.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Missing data, a missing TOPIC extra or a wrong type ends in the catch block. The
            // stack trace is printed only in debug, and the list is still refreshed.
            try {
                TopicInfo info = (TopicInfo) data.getSerializableExtra("TOPIC");
                List<TopicInfo> topicInfos = topicAdapter.getItems();
                for (int i = 0; i < topicInfos.size(); i++) {
                    // Only the first topic with a matching id is updated.
                    if (info.getId().equals(topicInfos.get(i).getId())) {
                        topicInfos.get(i).setLikes(info.getLikes());
                        topicInfos.get(i).setIslike(info.isIslike());
                        break;
                    }
                }
            } catch (Exception e) {
                if (DebugLog.isDebug()) {
                    e.printStackTrace();
                }

            }
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // getActivity can be null here, and then unregistering is skipped.
        if (activity != null) {
            activity.unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banner auto-scroll runs only while the fragment is visible. onStart and onStop keep the
        // same rule.
        if (hidden) {
            topicHeader.stopAutoScroll();
        } else {
            topicHeader.startAutoScroll();
        }
    }

    @Override
    protected void onPullRefreshResult(Object obj) {
        onMainListRefreshed((MainList) obj);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            topicAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            topicHeader.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        topicHeader.stopAutoScroll();
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The search guide is tried only after content is shown, so it appears over a loaded feed.
        showSearchGuide();
    }

    @Override
    protected void showFailed(int errorCode, String errorInfo) {
        super.showFailed(errorCode, errorInfo);
        // For this error code, the stored user is cleared and the logout action is broadcast with
        // an empty message.
        if (errorCode == 100001) {
            BanTangApp.getUserPrefs().clearUser();
            Intent intent = new Intent();
            intent.setAction("com.valrabex.bantang.logout");
            intent.putExtra("msg", "");
            getActivity().sendBroadcast(intent);
        }
    }

}
