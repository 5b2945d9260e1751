/*
 * Callback run after a row's check state is written back to its Category.
 */
package com.valrabex.YueDanBa.adapter.personal;

public interface CategoryChangeListener {
    public void onDataChanged() ;
}
