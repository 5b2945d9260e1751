/*
 * Called with true when CategoryFra enters search mode and with false when it leaves.
 */
package com.valrabex.YueDanBa.activity.search;

public interface SearchModeListener {
    void setSearchMode(boolean enabled);
}
