/*
 * One instance serves one QQ or Weibo share and keeps the dialog and channel for reporting.
 * weiboText is null for QQ and is used only by the Weibo status update.
 */
package com.valrabex.YueDanBa.dialog;

import android.os.Bundle;

import com.rentalor.util.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Result of one QQ or Weibo share: Weibo first authorizes, then posts the status. A completed
 * share is reported to the server.
 */
class ShareResultListener implements IUiListener, WeiboAuthListener, RequestListener
{
	final ShareDialog dialog;
	final String channel;
	final String weiboText;

	ShareResultListener(ShareDialog dialog, String channel, String weiboText)
	{
		this.dialog = dialog;
		this.channel = channel;
		this.weiboText = weiboText;
	}

	@Override
	public void onComplete(Object response)
	{
		dialog.reportShare(channel);
	}

	@Override
	public void onError(UiError error)
	{
		ToastUtils.show("分享失败");
	}

	/**
	 * Shared by QQ and Weibo authorization; a cancelled share shows nothing and is not reported.
	 */
	@Override
	public void onCancel()
	{
	}

	/**
	 * A missing or invalid token ends the flow with a failure toast. A valid one posts weiboText
	 * with this object as the request listener, so the response arrives in onComplete(String).
	 */
	@Override
	public void onComplete(Bundle values)
	{
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		if(token == null || !token.isSessionValid())
		{
			ToastUtils.show("分享失败");
			return;
		}
		new StatusesAPI(dialog.getContext(), ShareDialog.WEIBO_APP_KEY, token).update(weiboText, null, null, this);
	}

	@Override
	public void onComplete(String response)
	{
		ToastUtils.show("分享成功");
		dialog.reportShare(channel);
	}

	@Override
	public void onWeiboException(WeiboException e)
	{
		ToastUtils.show("分享失败");
	}
}
