/*
 * Keeps app preferences and the logged-in user in the SharedPrefs file named setting, through one
 * shared instance. getInstance creates it on the first call with that Context and ignores later
 * Contexts; release clears its fields and drops it, so the next getInstance builds a new one. Each
 * setting pairs a key string with a typed getter and setter, and the user is also cached in
 * currentUser so reads after the first skip prefs.
 */
package com.valrabex.YueDanBa.setting;

import android.content.Context;

import com.rentalor.prefs.SharedPrefs;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.bean.User;

// 设置存储类
public class AppSetting
{
    private static AppSetting instance;

    private AppSetting(Context ctx)
    {
        prefs = new SharedPrefs(ctx, "setting");
    }

    public static AppSetting getInstance(Context ctx)
    {
        if(instance == null)
        {
            instance = new AppSetting(ctx);
        }
        return instance;
    }

    public static void release()
    {
        // Nulls prefs and the cached user before dropping the instance, so a reference to the old
        // instance held by a caller has no prefs afterwards.
        if(instance != null)
        {
            instance.reset();
            instance = null;
        }
    }

    private void reset()
    {
        prefs = null;
        currentUser = null;
    }

    // 用于系统消息推送
    private final String pushStatusKey = "push_status";
    private final String versionNameKey = "version_name_mipush";

    // 首次启动
    private final String firstLauncherKey = "first_launcher_v3";
    // 第一次访问版本的时间
    private final String firstOpenTimeKey = "first_open_time";

    /**
     * 存储当前登录的用户信息。 <br />
     * 用户登录后或从Preferences中读取返回。 <br />
     * 用户注销后置空，并删掉Preference中的值。 <br />
     */
    private final String userKey = "user";
    /**
     * Joined with the user id to form a per-user key; id 42 gives user_need_interest_42.
     */
    private final String needInterestKeyPrefix = "user_need_interest_";

    private final String versionCodeKey = "version_code";
    private final String versionUpdateTimeKey = "version_update_time";
    private final String backupHostKey = "backup_host";

    // devId上传标识
    private final String deviceInfoSentKey = "deviceInfoSended";
    public final String loginType = "login_type";
    public final String newSignInGuide = "new_sign_in_gudie";
    public final String managerLikeGuide = "manager_like_guide";
    // 删除收藏夹
    public final String delFolderGuide = "del_folder_guide";
    public final String syncTopic = "sync_topic";

    // 首页互动消息提醒
    private final String mainTabCommunityMsgTipHourKey = "main_tab_community_msg_tip_hour";
    // 最后商品id
    private final String goodThingLastProductIdKey = "good_thing_new_last_product_id";
    public final String isShareWeibo = "is_share_weibo";
    public final String personalMedalGuide = "personal_medal_guide";
    // 首页的新手引导
    public final String guideHome = "guide_home";
    // 话题引导
    public final String guideTopic = "guide_topic";
    //发帖子评论引导
    public final String guidePostInfoComment = "guide_post_info_comment";

    public void setBackupHost(String host)
    {
        prefs.putString(backupHostKey, host);
    }

    public String getBackupHost()
    {
        return prefs.getString(backupHostKey);
    }

    public void resetHostConfig()
    {
        // Removes the entry entirely instead of storing an empty value.
        prefs.remove(backupHostKey);
    }


    // 当前登录用户信息
    private User currentUser;
    private SharedPrefs prefs;

    public boolean setLoginType(String type)
    {
        // Returns the result of the prefs write, as the other boolean-returning setters do.
        return prefs.putString(loginType, type);
    }

    public boolean setSyncTopic(boolean isRefresh)
    {
        return prefs.putBoolean(syncTopic, isRefresh);
    }

    public boolean isSyncTopic()
    {
        return prefs.getBoolean(syncTopic);
    }

    public boolean setShareWeibo(boolean isRefresh)
    {
        return prefs.putBoolean(isShareWeibo, isRefresh);
    }

    public boolean isShareWeibo()
    {
        return prefs.getBoolean(isShareWeibo);
    }

    public boolean setPersonalMedalGuide(boolean isRefresh)
    {
        return prefs.putBoolean(personalMedalGuide, isRefresh);
    }

    public boolean isPersonalMedalGuide()
    {
        return prefs.getBoolean(personalMedalGuide);
    }

    public boolean setGuideHome(boolean isRefresh)
    {
        return prefs.putBoolean(guideHome, isRefresh);
    }

    public boolean isGuideHome()
    {
        return prefs.getBoolean(guideHome);
    }

    // 话题引导
    public boolean setGuideTopic(boolean isRefresh)
    {
        return prefs.putBoolean(guideTopic, isRefresh);
    }

    // 话题引导
    public boolean isGuideTopic()
    {
        return prefs.getBoolean(guideTopic);
    }

    // 发布帖子评论
    public boolean setGuidePostInfoComment(boolean isRefresh)
    {
        return prefs.putBoolean(guidePostInfoComment, isRefresh);
    }

    // 发布帖子评论
    public boolean isGuidePostInfoComment()
    {
        return prefs.getBoolean(guidePostInfoComment);
    }

    public boolean setVersionCode(int versionCode)
    {
        return prefs.putInt(versionCodeKey, versionCode);
    }

    public int getVersionCode()
    {
        return prefs.getInt(versionCodeKey);
    }

    public boolean setVersionUpdateTime(long time)
    {
        return prefs.putLong(versionUpdateTimeKey, time);
    }

    public long getVersionUpdateTime()
    {
        return prefs.getLong(versionUpdateTimeKey, 0L);
    }

    public void setVersionNameMipush(String version)
    {
        // The value passes through StringUtils.filterNull before storing; the getter returns an
        // empty string when nothing was saved.
        prefs.putString(versionNameKey, StringUtils.filterNull(version));
    }

    public String getVersionNameMipush()
    {
        return prefs.getString(versionNameKey, "");
    }

    public boolean setPushStatus(boolean isOpenPush)
    {
        return prefs.putBoolean(pushStatusKey, isOpenPush);
    }

    public boolean isPushStatus()
    {
        // Push counts as on (true) until setPushStatus stores a value.
        return prefs.getBoolean(pushStatusKey, true);
    }

    public void setFirstOpenTime(long startTime)
    {
        prefs.putLong(firstOpenTimeKey, startTime);
    }

    public long getFirstOpenTime()
    {
        return prefs.getLong(firstOpenTimeKey, 0L);
    }

    // 是否是首次启动应用
    public boolean isFirstLauncher()
    {
        // Stays true until markFirstLauncherDone stores false.
        return prefs.getBoolean(firstLauncherKey, true);
    }

    public void markFirstLauncherDone()
    {
        prefs.putBoolean(firstLauncherKey, false);
    }

    public void setDeviceInfoSent(boolean isSent)
    {
        prefs.putBoolean(deviceInfoSentKey, isSent);
    }

    public boolean isDeviceInfoSent()
    {
        return prefs.getBoolean(deviceInfoSentKey, false);
    }

    public boolean setUser(User value)
    {
        // The cache is updated before the write, so getUser returns value even when the write
        // returns false.
        currentUser = value;
        return prefs.putObject(userKey, value);
    }

    public User getUser()
    {
        // Never returns null: a cache miss loads from prefs and otherwise falls back to a new
        // User, which is cached but not written back. That empty User is returned until setUser or
        // clearUser replaces it.
        if(currentUser == null)
        {
            currentUser = (User) prefs.getObject(userKey);
        }

        if(currentUser == null)
        {
            currentUser = new User();
        }

        return currentUser;
    }

    public void clearUser()
    {
        // The next getUser finds neither a cached nor a stored user and returns a fresh User.
        currentUser = null;
        prefs.remove(userKey);
    }

    public void setNeedInterest(boolean isNeed)
    {
        // Acts only for a logged-in user. The flag is stored per user id, so each account reads
        // its own key; isNeedInterest returns false when logged out or unset.
        User user = getUser();
        if (user.isLogin())
        {
            prefs.putBoolean(needInterestKeyPrefix + user.getUser_id(), isNeed);
        }
    }

    public boolean isNeedInterest()
    {
        User user = getUser();
        if (user.isLogin())
        {
            return prefs.getBoolean(needInterestKeyPrefix + user.getUser_id(), false);
        }
        return false;
    }

    public void increaseConnResetErrorCount()
    {
        // Read-modify-write starting from a default of 0, so the first call stores 1.
        prefs.putInt(connResetErrorCountKey, getConnResetErrorCount() + 1);
    }

    public int getConnResetErrorCount()
    {
        return prefs.getInt(connResetErrorCountKey, 0);
    }

    private final String connResetErrorCountKey = "conn_reset_error_count";

    public void setMainTabCommunityMsgTipHour(int hour)
    {
        prefs.putInt(mainTabCommunityMsgTipHourKey, hour);
    }

    public int getMainTabCommunityMsgTipHour()
    {
        // Returns -1 when no hour has been stored.
        return prefs.getInt(mainTabCommunityMsgTipHourKey, -1);
    }

    public String getGoodThingLastProductId()
    {
        return prefs.getString(goodThingLastProductIdKey);
    }

    public void setGoodThingLastProductId(String last_id)
    {
        prefs.putString(goodThingLastProductIdKey, last_id);
    }

}
