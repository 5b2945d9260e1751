package com.rentalor.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.util.BitmapUtils;
import com.rentalor.util.ImageUtils;
import com.rentalor.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * className: WeixinShareHelper
 * <br/>description: 微信分享(网页给好友, 图片到朋友圈)
 */
public class WeixinShareHelper {
	private static final int THUMB_SIZE = 120;

	/** Web page to a Weixin chat; the icon resource becomes the thumbnail. */
	public static void shareWebPage(Context context, String appId, int iconRes, String url, String title, String text) {
		IWXAPI api = register(context, appId);
		if (api == null) {
			return;
		}
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = title;
		message.description = text;
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
		if (icon != null) {
			Bitmap thumb = BitmapUtils.resizeBitmap(icon, THUMB_SIZE, THUMB_SIZE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
			message.thumbData = out.toByteArray();
			BitmapUtils.recycle(thumb);
			BitmapUtils.recycle(icon);
		}
		send(api, message, SendMessageToWX.Req.WXSceneSession);
	}

	/** Local image file to Weixin moments. */
	public static void shareImage(Context context, String appId, String imagePath) {
		IWXAPI api = register(context, appId);
		if (api == null) {
			return;
		}
		WXImageObject image = new WXImageObject();
		image.imagePath = imagePath;
		WXMediaMessage message = new WXMediaMessage(image);
		message.thumbData = ImageUtils.compressToBytes(imagePath, 80);
		send(api, message, SendMessageToWX.Req.WXSceneTimeline);
	}

	/** @return null, after a toast, when Weixin is not installed */
	private static IWXAPI register(Context context, String appId) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
		api.registerApp(appId);
		if (!api.isWXAppInstalled()) {
			ToastUtils.show("你还没有安装手机微信");
			return null;
		}
		return api;
	}

	private static void send(IWXAPI api, WXMediaMessage message, int scene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = message;
		req.scene = scene;
		api.sendReq(req);
	}
}
