/*
 * Single-callback interface for objects that can be asked to refresh.
 */
package com.valrabex.YueDanBa.activity.topic;

public interface Reloadable {
    public void onRefresh();
}
