/*
 * Home page of the invite-friends screen: a list with a header offering Weixin, QQ and Sina Weibo
 * sharing, phone-contact lookup and a follow-all button, above recommended users.
 * onActivityCreated sets a list view as content and requests the recommendations, which
 * InviteRecTaskCallback handles. Row clicks open a user's profile or follow that user. Follow-all
 * sends one request carrying every listed user id. Separate task ids keep the recommendation load
 * and the follow-all request apart.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.share.QQShareHelper;
import com.rentalor.share.WeixinShareHelper;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.OnWidgetViewClickListener;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.adapter.community.InviteFriendAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.bean.community.InviteFriendRecResult;
import com.valrabex.YueDanBa.helper.CommunityShareInfo;
import com.valrabex.YueDanBa.helper.FriendFollowUtil;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.zshare.activity.SinaWeiboHelper;

/**
 * 邀请好友首页.
 */
public class InviteFriendsHomeFra extends JzydFragment implements AdapterListener, OnWidgetViewClickListener {

    /**
     * Id for the recommendation request; it differs from followTaskId so isHttpTaskRunning in
     * followAll checks only the follow request.
     */
    private final int recTaskId = 1;
    private final int followTaskId = 2;

    /**
     * InviteFriendsHeader.
     */
    InviteFriendsHeader headerView;
    /**
     * 推荐列表.
     */
    InviteFriendAdapter recAdapter;

    public static InviteFriendsHomeFra newInstance(Context context) {
        return (InviteFriendsHomeFra) instantiate(context, InviteFriendsHomeFra.class.getName());
    }

    /**
     * 微博登录分享.
     */
    private void shareToSina() {
        // Already-authorized users go straight to the Weibo friend relation screen; otherwise
        // authorization starts, and InviteFriendsShareListener handles its outcome.
        if (SinaWeiboHelper.isAuthorized()) {
            InviteFriendsRelationWeiboSinaAct.start(getActivity());
        } else {
            SinaWeiboHelper.authorize(getActivity(), "YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                    "http://sns.whalecloud.com/sina2/callback", new InviteFriendsShareListener(this));
        }
    }
    /**
     * 加载推荐列表.
     */
    private void loadRecommendList() {
        executeHttpTask(recTaskId, ApiRequests.userRecommend(), new InviteRecTaskCallback(this, InviteFriendRecResult.class));
    }

    /**
     * 全部关注.
     */
    private void followAll() {
        // Ignores the tap while a follow-all request is still running or when there are no users,
        // so duplicate or empty requests are not sent.
        if (isHttpTaskRunning(followTaskId) || recAdapter.isEmpty()) return;
        // Joins every listed user id with commas. For ids 12, 34 and 56 the builder holds
        // "12,34,56,", and the trailing comma is then removed, giving "12,34,56".
        StringBuilder idsBuilder = new StringBuilder();
        for (int i = 0; i < recAdapter.getCount(); i++) {
            idsBuilder.append(recAdapter.getItem(i).getUser_id());
            idsBuilder.append(',');
        }
        if (idsBuilder.charAt(idsBuilder.length() - 1) == ',') {
            idsBuilder.deleteCharAt(idsBuilder.length() - 1);
        }
        // The reply goes to InviteFollowAllTaskCallback, with Object as the requested result type.
        executeHttpTask(followTaskId, CommunityApi.addFollow(idsBuilder.toString()), new InviteFollowAllTaskCallback(this, Object.class));
    }

    public void shareToQQ() {
        // Shares a web page with the common invite text, link and logo from CommunityShareInfo;
        // InviteShareUiListener receives the QQ callbacks.
        String shareText = CommunityShareInfo.getShareText();
        String shareUrl = CommunityShareInfo.getShareUrl();
        String shareLogoUrl = CommunityShareInfo.getShareLogoUrl();
        QQShareHelper.shareWebPage(getActivity(), "YOUR_QQ_APP_ID", "邀请好友", shareText, shareUrl, shareLogoUrl, new InviteShareUiListener(this));
    }

    /**
     * 推荐列表条目点击回调.
     * 
     * @see AdapterListener#onItemViewClick(int, View)
     */
    @Override
    public void onItemViewClick(int position, View view) {
        InviteFriend item = recAdapter.getItem(position);
        // A null item leaves nothing to act on, so the click is dropped.
        if (item == null) return;
        // The clicked child view picks the action: the whole row opens the user's profile, and the
        // follow-state view follows the user.
        switch (view.getId()) {
            case R.id.llItem: {
                OtherPesonalCenter.start(getActivity(), item.getUser_id(), item.getNickname(), item.getAvatar());
                break;
            }
            case R.id.vFollowState: {
                // The item, the adapter and this fragment's HTTP executer are handed to
                // FriendFollowUtil, and the click is then reported as an event.
                FriendFollowUtil.followFriend(item, recAdapter, getHttpTaskExecuter());
                onUmengEvent("CLICK_INVITE_FRIENDS_REC_ITEM_FOLLOW");
                break;
            }
        }
    }

    /**
     * 头部按钮点击回调.
     * 
     * @see OnWidgetViewClickListener#onWidgetViewClick(View)
     */
    @Override
    public void onWidgetViewClick(View view) {
        // Each header button runs its action and then reports a named click event; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.tvWeixin: {
                shareToWeixin();
                onUmengEvent("CLICK_INVITE_FRIENDS_WEIXIN");
                break;
            }
            case R.id.tvQQ: {
                shareToQQ();
                onUmengEvent("CLICK_INVITE_FRIENDS_QQ");
                break;
            }
            case R.id.tvWeiboSina: {
                shareToSina();
                onUmengEvent("CLICK_INVITE_FRIENDS_SINA_WEIBO");
                break;
            }
            case R.id.tvPhoneNum: {
                InviteFriendsRelationPhoneContactAct.start(getActivity());
                onUmengEvent("CLICK_INVITE_FRIENDS_CONTACTS");
                break;
            }
            case R.id.llOneKeyAttention: {
                followAll();
                onUmengEvent("CLICK_INVITE_FRIENDS_ONE_KEY_FOLLOW");
                break;
            }
        }
    }

    /**
     * 微信分享.
     */
    public void shareToWeixin() {
        String shareText = CommunityShareInfo.getShareText();
        String shareUrl = CommunityShareInfo.getShareUrl();
        // Weixin sharing uses the application context and the app launcher drawable, where QQ
        // sharing uses a logo URL.
        WeixinShareHelper.shareWebPage(getActivity().getApplicationContext(), "YOUR_WEIXIN_APP_ID", R.drawable.ic_launcher, shareUrl, "邀请好友", shareText);
    }

    @Override
    protected void initContentView() {
        getExDecorView().setBackgroundColor(Color.WHITE);

        // The list with R.id.lv is the one created in onActivityCreated, so this lookup relies on
        // that content view being set.
        ListView listView = (ListView) findViewById(R.id.lv);
        // One-pixel light grey dividers between rows.
        listView.setDivider(new ColorDrawable(0xffdedede));
        listView.setDividerHeight(1);
        headerView = new InviteFriendsHeader(getActivity());
        headerView.setOnWidgetViewClickListener(this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView.getContentView());
        recAdapter = new InviteFriendAdapter();
        recAdapter.setItemViewListener(this);
        listView.setAdapter(recAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list created here carries R.id.lv, the id initContentView looks up; the
        // recommendation request is then sent each time the activity is created.
        setContentView(ViewUtils.createListView(getActivity(), R.id.lv));
        loadRecommendList();
    }

}
