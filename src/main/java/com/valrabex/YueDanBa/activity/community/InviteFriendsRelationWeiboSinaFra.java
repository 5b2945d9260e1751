/*
 * Loads the Weibo friends with WeiboFriendsLoader and invites one by posting a status that
 * @-mentions them together with the share text. The post is signed with a token rebuilt from the
 * stored ShareAccount on each call. The fragment is its own request listener, so each post ends in
 * a success or a failure toast.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.loader.BackgroundLoader;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.helper.CommunityShareInfo;
import com.valrabex.lib.zshare.account.ShareAccount;

/**
 * 微博好友: invited with a status that mentions them.
 */
public class InviteFriendsRelationWeiboSinaFra extends InviteFriendsRelationFra implements RequestListener {

    /**
     * Passed as the app key on every StatusesAPI call this fragment makes.
     */
    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /** The token of the authorized Weibo account (SinaWeiboHelper keeps it in ShareAccount). */
    static Oauth2AccessToken weiboToken(Context context) {
        ShareAccount account = ShareAccount.get(context);
        // Built fresh on every call from the stored access token, openId (used as uid) and expiry,
        // so it always reflects the currently stored account.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken(account.getAccessToken());
        token.setUid(account.getOpenId());
        token.setExpiresTime(account.getExpiresTime());
        return token;
    }

    @Override
    BackgroundLoader startLoader() {
        WeiboFriendsLoader loader = new WeiboFriendsLoader(getActivity().getApplicationContext());
        loader.setListener(new WeiboSinaListener(this));
        loader.load();
        return loader;
    }

    @Override
    void invite(InviteFriend friend) {
        // For a nickname "abc", the status reads "@abc " followed by the share text.
        new StatusesAPI(getActivity(), WEIBO_APP_KEY, weiboToken(getActivity()))
                .update("@" + friend.getNickname() + " " + CommunityShareInfo.getShareText(), null, null, this);
        // Logged as soon as the request is sent, before the outcome is known.
        onUmengEvent("CLICK_INVITE_FRIENDS_SINA_WEIBO_INVITE");
    }

    @Override
    public void onComplete(String response) {
        // The response body is not read; any completed post counts as a success.
        showToast(R.string.toast_invite_success);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        showToast(R.string.toast_invite_failed);
    }
}
