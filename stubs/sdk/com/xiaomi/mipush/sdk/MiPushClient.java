// Stand-in for the Xiaomi push SDK: aliases go nowhere; nothing is ever delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Both alias calls do nothing here, unlike Xiaomi's SDK, which binds or unbinds the alias with its
 * push service.
 */
public final class MiPushClient {

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
