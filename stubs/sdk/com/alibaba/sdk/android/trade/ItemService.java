// Stand-in for the Alibaba Baichuan (TAE) SDK: no trade can be made, so every item purchase is
// answered unpaid through the callback's failure path.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

public class ItemService {

    /**
     * Opens no item page, unlike the Baichuan SDK, which shows the item for the user to buy.
     */
    public void showTaokeItemDetailByItemId(Activity activity, final TradeProcessCallback callback,
            TaeWebViewUiSettings settings, long itemId, int itemType, Map<String, String> params,
            TaokeParams taokeParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ResultCode.USER_CANCEL.code, ResultCode.USER_CANCEL.message);
            }
        });
    }
}
