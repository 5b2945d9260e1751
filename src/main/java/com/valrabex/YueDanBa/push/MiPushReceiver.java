/*
 * Keeps the push alias equal to the signed-in user's id: the static helpers set or clear it
 * through MiPushClient, and every received broadcast reapplies it.
 */
package com.valrabex.YueDanBa.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Push receiver. The push alias is the signed-in user's id, set only while push is switched on.
 */
public class MiPushReceiver extends BroadcastReceiver {

    public static void setAliasUserIdIfLogin(Context context) {
        User user = BanTangApp.getUserPrefs().getUser();
        // Both a login and the saved push switch are required; if either is missing, nothing is
        // sent.
        if (user.isLogin() && BanTangApp.getUserPrefs().isPushStatus()) {
            MiPushClient.setAlias(context, user.getUser_id(), null);
        }
    }

    public static void unsetAliasUserIdIfLogin(Context context) {
        User user = BanTangApp.getUserPrefs().getUser();
        // The push switch is not checked here, so the alias is removed for any signed-in user.
        if (user.isLogin()) {
            MiPushClient.unsetAlias(context, user.getUser_id(), null);
        }
    }

    /**
     * Any message from the push service (registration included) brings the alias in step with the
     * signed-in user.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        setAliasUserIdIfLogin(context);
    }
}
