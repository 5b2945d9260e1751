/*
 * Receives the trade SDK's outcome for one item opened by buyProduct and keeps the product id,
 * taoke item id and activity needed afterwards. Failures, including user cancel, have no effect.
 * On payment success it reports the orders at once and, 400 ms later on a Handler for the calling
 * thread, shows the loading dialog through ShowLoadingDialogTask.
 */
package com.valrabex.YueDanBa.helper;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

/**
 * 淘客交易回调
 */
final class TaokeTradeCallback implements TradeProcessCallback {

    final String productId;
    final String itemId;
    final Activity activity;

    TaokeTradeCallback(String productId, String itemId, Activity activity) {
        this.productId = productId;
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
        } else if (code == ResultCode.USER_CANCEL.code) {
            // 用户取消
        }
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        // 支付成功
        ProductBuyHelper.reportPaySuccess(tradeResult, productId, itemId);
        new Handler().postDelayed(new ShowLoadingDialogTask(this), 400);
    }

}
