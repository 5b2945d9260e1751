// Stand-in for the Xiaomi push SDK: aliases are kept in memory; nothing is ever delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MiPushClient {

    private static final List<String> aliases = new ArrayList<String>();

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
        aliases.clear();
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<String>(aliases);
    }

    public static void setAlias(Context context, String alias, String category) {
        if (!aliases.contains(alias)) {
            aliases.add(alias);
        }
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }
}
