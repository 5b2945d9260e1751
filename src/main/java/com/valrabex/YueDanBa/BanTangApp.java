package com.valrabex.YueDanBa;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.rentalor.context.ExApplication;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.common.ActionStore;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.common.SearchHistory;
import com.valrabex.YueDanBa.common.SessionManager;
import com.valrabex.YueDanBa.launcher.LauncherConfigManager;
import com.valrabex.YueDanBa.setting.AppSetting;

import java.io.Serializable;

/**
 * The application: static access to the stores every screen uses.
 */
public class BanTangApp extends ExApplication {

    /** In-app broadcast actions are this prefix plus a name, e.g. "login", "like.add". */
    public static final String ACTION_PREFIX = "com.valrabex.bantang.";

    private static BanTangApp app;
    private static ActionStore actionStore;
    private static SessionManager sessionManager;
    private static SearchHistory searchHistory;
    private static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // the stores belong to this application instance
        AppSetting.release();
        LauncherConfigManager.release();
        actionStore = new ActionStore(this);
        sessionManager = new SessionManager();
        searchHistory = new SearchHistory(this);
        channel = null;
        Dimens.Screen.metrics = getResources().getDisplayMetrics();
        initHostUrls();
    }

    public static AppSetting getUserPrefs() {
        return AppSetting.getInstance(app);
    }

    /** The online config (app/init). */
    public static LauncherConfigManager getLauncherConfig() {
        return LauncherConfigManager.getInstance(app);
    }

    public static ActionStore getActionStore() {
        return actionStore;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static SearchHistory getSearchHistory() {
        return searchHistory;
    }

    /** The channel name, from the manifest meta-data UMENG_CHANNEL ("" when absent). */
    public static String getChannel() {
        if (channel == null) {
            channel = "";
            try {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                    channel = String.valueOf(meta.get("UMENG_CHANNEL"));
                }
            } catch (Exception e) {
                // no meta-data: no channel
            }
        }
        return channel;
    }

    /**
     * Main host: system property yuedanba.host, else R.string.host_url. Backup host: the stored
     * backup host, else system property yuedanba.backup_host, else the main host.
     */
    public static void initHostUrls() {
        String host = System.getProperty("yuedanba.host");
        AppConfig.mainHostUrl = StringUtils.isEmpty(host) ? app.getString(R.string.host_url) : host;
        String backup = getUserPrefs().getBackupHost();
        if (StringUtils.isEmpty(backup)) {
            backup = System.getProperty("yuedanba.backup_host");
        }
        AppConfig.backupHostUrl = StringUtils.isEmpty(backup) ? AppConfig.mainHostUrl : backup;
    }

    /** Sends ACTION_PREFIX + name inside the app, with data (when not null) under "datas". */
    public static void sendAction(String name, Serializable data) {
        Intent intent = new Intent(ACTION_PREFIX + name);
        if (data != null) {
            intent.putExtra("datas", data);
        }
        app.sendBroadcast(intent);
    }
}
