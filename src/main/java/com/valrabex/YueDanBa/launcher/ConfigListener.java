/*
 * Callbacks for one config request: attached first, then either updated or detached.
 */
package com.valrabex.YueDanBa.launcher;

import com.valrabex.YueDanBa.bean.launcher.OnLineConfig;

/**
 * 网络加载配置监听接口，用来获取最新配置状态.
 */
public interface ConfigListener {

    void onAttached();

    void onConfigUpdated(OnLineConfig config);

    void onDetached();
}
