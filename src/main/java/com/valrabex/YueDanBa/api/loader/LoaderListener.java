package com.valrabex.YueDanBa.api.loader;

import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

import java.util.List;

/**
 * 监听background loader的回调。
 */
public interface LoaderListener {

    /**
     * Called from startLoading after the worker thread starts, and only if not cancelled.
     */
    void onStart();

    void onSuccess(List<InviteFriendPkg> result);

    /**
     * Called when the fetch threw or returned null.
     */
    void onFailure();
}
