/*
 * Holds the device, app and screen values sent with each request, exposed as interface constants
 * so implementing classes can use them unqualified.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * Description：设备常量
 *
 */
public interface DeviceParams {

    /**
     * Each constant is computed once, when the interface is first initialized, and never
     * refreshed, so later changes such as to Dimens.screenWidth are not seen.
     */
    public static final String deviceId = SystemUtils.getDeviceId();
    /**
     * App version
     */
    public static final String appVersion = AppInfoUtils.getVersionName();
    /**
     * channel name
     */
    public static final String channelName = BanTangApp.getChannel();
    /**
     * Android version
     */
    public static final String osVersion = SystemUtils.getOsVersion();
    /**
     * devices info
     */
    public static final String deviceInfo = SystemUtils.getDeviceModel();
    /**
     * first install time
     */
    public static final String installTime = String.valueOf(AppInfoUtils.getFirstInstallTime());
    /**
     * screen width
     */
    public static final String screenSize = String.valueOf(Dimens.screenWidth);
}
