package com.valrabex.lib.zshare.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored third-party account (this class: Weibo) plus the payload of one share.
 */
public class ShareAccount {

	final SharedPreferences prefs;

	private String imageUri = "";

	private String content = "";

	ShareAccount(Context context, String name) {
		prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static ShareAccount get(Context context) {
		return new ShareAccount(context, "share_account_weibo");
	}

	void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void setUserName(String userName) {
		putString("user_name", userName);
	}

	public void setAvatarUrl(String avatarUrl) {
		putString("avatar_url", avatarUrl);
	}

	public void setAccessToken(String accessToken) {
		putString("access_token", accessToken);
	}

	public String getAccessToken() {
		return prefs.getString("access_token", "");
	}

	public void setOpenId(String openId) {
		putString("open_id", openId);
	}

	public String getOpenId() {
		return prefs.getString("open_id", "");
	}

	public void setExpiresTime(long expiresTime) {
		prefs.edit().putLong("expires_time", expiresTime).apply();
	}

	public long getExpiresTime() {
		return prefs.getLong("expires_time", 0);
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
