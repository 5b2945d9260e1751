package com.valrabex.lib.zshare.account;

import android.content.Context;

/**
 * Stored Weixin auth code, token and profile.
 */
public class WeixinAccount extends ShareAccount {

	WeixinAccount(Context context) {
		super(context, "share_account_weixin");
	}

	public static WeixinAccount get(Context context) {
		return new WeixinAccount(context);
	}

	public void setAuthCode(String authCode) {
		putString("auth_code", authCode);
	}

	public void setNickname(String nickname) {
		putString("nickname", nickname);
	}

	public void setHeadImgUrl(String headImgUrl) {
		putString("head_img_url", headImgUrl);
	}
}
