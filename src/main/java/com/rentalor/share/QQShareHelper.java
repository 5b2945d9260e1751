package com.rentalor.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;

/**
 * className: QQShareHelper
 * <br/>description: QQ网页分享, 结果回调给listener
 */
public class QQShareHelper {

	public static void shareWebPage(Activity activity, String appId, String title, String text, String url,
			String imageUrl, IUiListener listener) {
		QQAuth auth = QQAuth.createInstance(appId, activity.getApplicationContext());
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		new QQShare(activity, auth.getQQToken()).shareToQQ(activity, params, listener);
	}
}
