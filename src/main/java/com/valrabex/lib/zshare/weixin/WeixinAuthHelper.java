package com.valrabex.lib.zshare.weixin;

import android.content.Context;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.callback.HttpResultCallback;
import com.rentalor.net.http.HttpRequest;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.lib.zshare.account.WeixinAccount;

/**
 * 微信授权: keeps the auth code and exchanges it for the access token (sns/oauth2/access_token on
 * the main host). The token response goes to the callback the login screen set.
 */
public class WeixinAuthHelper {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

	private static WeixinAuthHelper instance;

	private final Context context;

	private HttpResultCallback<?> tokenCallback;

	private WeixinAuthHelper(Context context) {
		this.context = context;
	}

	public static synchronized WeixinAuthHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WeixinAuthHelper(context.getApplicationContext());
		}
		return instance;
	}

	/** Set before the authorization starts; used by the next onAuthToken only. */
	public void setTokenCallback(HttpResultCallback<?> callback) {
		tokenCallback = callback;
	}

	public void onAuthToken(String code) {
		WeixinAccount.get(context).setAuthCode(code);
		if (tokenCallback == null) {
			return;
		}
		HttpRequest request = HttpRequest.get(AppConfig.mainHostUrl, "sns/oauth2/access_token");
		request.addParam("appid", APP_ID);
		request.addParam("secret", APP_SECRET);
		request.addParam("code", code);
		request.addParam("grant_type", "authorization_code");
		HttpTask task = new HttpTask(request);
		task.setListener(tokenCallback);
		tokenCallback = null;
		task.execute();
	}
}
