package com.valrabex.YueDanBa;

import com.valrabex.YueDanBa.bean.WeiboBean;

import java.util.List;

/**
 * Process-wide settings and flags.
 */
public class AppConfig {

    /** Path prefix put before every API path ("" or ending with "/"). */
    public static String apiPathPrefix = "";

    /** Filled by BanTangApp.initHostUrls(). */
    public static String mainHostUrl;
    public static String backupHostUrl;

    /** Buy through the Baichuan SDK (MainList.is_baichuan). */
    public static boolean isBaichuan;
    public static String miIsOnline;
    public static String today;
    /** Weibo accounts to follow after a Weibo authorization. */
    public static List<WeiboBean> weiboList;

    /** A follow state changed. */
    public static boolean followChanged;
    /** Likes changed. */
    public static boolean likesChanged;
    /** One-shot "reload my posts" flag. */
    public static boolean reloadMyPosts;
}
