// Stand-in for the Alibaba Baichuan (TAE) SDK: hands out the stand-in services.
package com.alibaba.sdk.android;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.ItemService;

public final class AlibabaSDK {

    private static final LoginService loginService = new LoginService();
    private static final ItemService itemService = new ItemService();

    private AlibabaSDK() {
    }

    /**
     * Needs no SDK init call first, unlike the Baichuan SDK.
     */
    public static <T> T getService(Class<T> type) {
        if (type == LoginService.class) {
            return type.cast(loginService);
        }
        if (type == ItemService.class) {
            return type.cast(itemService);
        }
        return null;
    }
}
