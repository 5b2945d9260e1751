/*
 * Starts buying a product. When AppConfig.isBaichuan is set and flag is "1" or "2", it opens the
 * item in the Alibaba trade SDK's taoke detail page; in every other case, or on any error, it
 * opens ProductBuyActivity. When the SDK reports a payment, TaokeTradeCallback calls
 * reportPaySuccess to post the order lists to the callback API, and then calls showLoadingDialog,
 * which shows a dialog that cannot be cancelled and closes it 2 seconds later through
 * DismissLoadingTask.
 */
package com.valrabex.YueDanBa.helper;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.goods.ProductBuyActivity;
import com.valrabex.YueDanBa.api.BaichuanCallbackApi;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.common.ActionStore;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.dialog.MessageImageDialog;
import com.valrabex.lib.log.AppLog;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.HashMap;

/**
 * 商品购买助手
 */
public class ProductBuyHelper implements Dimens {

    /**
     * On the SDK path, taokeItemId must parse as a long. A value such as "abc" throws
     * NumberFormatException, which the catch below turns into the fallback screen.
     */
    public static void buyProduct(Activity activity, String title, String taokeItemId, String productId, String trackparams, String flag) {
        try {
            if (AppConfig.isBaichuan && ("2".equals(flag) || "1".equals(flag))) {
                TaeWebViewUiSettings taeUiConfig = new TaeWebViewUiSettings();
                taeUiConfig.title = title;
                ItemService itemService = AlibabaSDK.getService(ItemService.class);
                TaokeParams taokeParams = new TaokeParams();
                taokeParams.pid = "YOUR_TAOKE_PID";
                taokeParams.unionId = "null";
                itemService.showTaokeItemDetailByItemId(activity,
                        new TaokeTradeCallback(productId, taokeItemId, activity),
                        taeUiConfig,
                        Long.parseLong(taokeItemId),
                        1,
                        new HashMap<String, String>(),
                        taokeParams
                );
            } else {
                ProductBuyActivity.startActivity(activity, productId, trackparams, title);
            }
        } catch (Throwable t) {
            // The in-app purchase page opens first, then the error is reported; the stack trace is
            // printed only in debug builds.
            ProductBuyActivity.startActivity(activity, productId, trackparams, title);
            AppLog.report(activity, t);
            if (DebugLog.isDebug()) t.printStackTrace();
        } finally {
            // Runs after both paths, including after the fallback.
            submitTaokeInfo(productId);
        }
    }

    /**
     * Sends a product info request only when the id is non-empty and ActionStore marks the product
     * as liked for this access token. The request has no listener, so its result is ignored.
     * screenWidth comes from the Dimens interface.
     */
    private static void submitTaokeInfo(String productId) {
        if (!StringUtils.isEmpty(productId)) {
            String accessToken = BanTangApp.getUserPrefs().getUser().getAccess_token();
            if (ActionStore.STATE_LIKED == BanTangApp.getActionStore().getProductState(accessToken, productId)) {
                HttpTask task = new HttpTask();
                task.setParams(ProductApi.productInfo(accessToken, productId, String.valueOf(screenWidth), "1"));
                task.execute();
            }
        }
    }

    static void showLoadingDialog(Activity activity, int resId) {
        // The dialog is not cancellable, so it only closes when DismissLoadingTask runs.
        final MessageImageDialog dialog = new MessageImageDialog(activity, resId);
        dialog.setCancelable(false);
        dialog.show();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. Dismissal comes 2000 ms later.
        new Handler().postDelayed(new DismissLoadingTask(dialog), 2000);
    }

    /**
     * 上报淘客成功信息
     */
    static void reportPaySuccess(TradeResult result, String productId, String itemId) {
        // The timestamp is sent in whole seconds: 12345 ms gives "12". The paid and failed order
        // lists are sent as their toString() text.
        User user = BanTangApp.getUserPrefs().getUser();
        HttpTask task = new HttpTask(BaichuanCallbackApi.buildBaichuanCallback(user.getAccess_token(),
                productId + "", itemId, "1",
                System.currentTimeMillis() / 1000 + "",
                result.paySuccessOrders.toString(),
                "",
                "" + result.payFailedOrders.toString()
        ));
        // The response is parsed as Result, but ResultRequestCallback ignores both success and
        // failure.
        task.setListener(new ResultRequestCallback(Result.class));
        task.execute();
    }
}
