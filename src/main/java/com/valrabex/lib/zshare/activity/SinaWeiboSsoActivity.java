package com.valrabex.lib.zshare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.DebugLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

/**
 * 微博SSO授权页: extras appKey and redirectUrl. On success the token is kept in ShareAccount and
 * returned as RESULT_OK with the extras uid, access_token and expires_in (seconds), the shape
 * Oauth2AccessToken.parseAccessToken reads; otherwise RESULT_CANCELED.
 */
public abstract class SinaWeiboSsoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WeiboAuth weiboAuth = new WeiboAuth(this, intent.getStringExtra("appKey"), intent.getStringExtra("redirectUrl"),
				SinaWeiboHelper.SCOPE);
		new SsoHandler(this, weiboAuth).authorize(new WeiboAuthListener() {
			@Override
			public void onComplete(Bundle values) {
				Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
				if (token != null && token.isSessionValid()) {
					onAuthSuccess(token);
				} else {
					onAuthFailed();
				}
			}

			@Override
			public void onCancel() {
				onAuthFailed();
			}

			@Override
			public void onWeiboException(WeiboException e) {
				onAuthFailed();
			}
		});
	}

	private void onAuthFailed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	protected void onAuthSuccess(Oauth2AccessToken accessToken) {
		SinaWeiboHelper.saveToken(this, accessToken);
		Intent data = new Intent();
		data.putExtra("uid", accessToken.getUid());
		data.putExtra("access_token", accessToken.getToken());
		data.putExtra("expires_in", String.valueOf((accessToken.getExpiresTime() - System.currentTimeMillis()) / 1000));
		setResult(RESULT_OK, data);
		finish();
	}

	protected void followUser(FriendshipsAPI friendshipsAPI, String uid, final String name) {
		friendshipsAPI.create(Long.parseLong(uid), name, new RequestListener() {
			@Override
			public void onComplete(String response) {
				if (DebugLog.isEnabled()) {
					DebugLog.info("SinaWeiboSsoActivity", "followed " + name);
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				if (DebugLog.isEnabled()) {
					DebugLog.error("SinaWeiboSsoActivity", "follow " + name + " failed: " + e.getMessage());
				}
			}
		});
	}
}
