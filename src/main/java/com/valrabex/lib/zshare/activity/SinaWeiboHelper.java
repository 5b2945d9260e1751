package com.valrabex.lib.zshare.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.rentalor.context.ExApplication;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.valrabex.lib.zshare.account.ShareAccount;
import com.valrabex.lib.zshare.listener.AuthListener;

/**
 * 新浪微博授权; the token is kept in ShareAccount.
 */
public final class SinaWeiboHelper {

	static final String SCOPE = "all";

	static final int AUTH_CANCELED = 1;

	static final int AUTH_ERROR = 2;

	private SinaWeiboHelper() {
	}

	public static boolean isAuthorized() {
		ShareAccount account = ShareAccount.get(ExApplication.getContext());
		return !TextUtils.isEmpty(account.getAccessToken()) && account.getExpiresTime() > System.currentTimeMillis();
	}

	/** The secret is not needed by the SSO authorization. */
	public static void authorize(final FragmentActivity activity, String appKey, String appSecret, String redirectUrl,
			final AuthListener listener) {
		WeiboAuth weiboAuth = new WeiboAuth(activity, appKey, redirectUrl, SCOPE);
		new SsoHandler(activity, weiboAuth).authorize(new WeiboAuthListener() {
			@Override
			public void onComplete(Bundle values) {
				Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
				if (token != null && token.isSessionValid()) {
					saveToken(activity, token);
					listener.onAuthSuccess();
				} else {
					listener.onAuthFailed(AUTH_ERROR);
				}
			}

			@Override
			public void onCancel() {
				listener.onAuthFailed(AUTH_CANCELED);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				listener.onAuthFailed(AUTH_ERROR);
			}
		});
	}

	static void saveToken(Context context, Oauth2AccessToken token) {
		ShareAccount account = ShareAccount.get(context);
		account.setAccessToken(token.getToken());
		account.setOpenId(token.getUid());
		account.setExpiresTime(token.getExpiresTime());
	}
}
