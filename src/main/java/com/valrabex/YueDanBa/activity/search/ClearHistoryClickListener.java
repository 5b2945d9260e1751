/*
 * Clears the stored search history, then empties the history tag group and hides the history
 * section at once.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.View;

import com.valrabex.YueDanBa.BanTangApp;

import java.util.ArrayList;

/**
 * 清除历史搜索
 */
class ClearHistoryClickListener implements View.OnClickListener {

    final CategoryFra owner;

    ClearHistoryClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onClick(View v) {
        BanTangApp.getSearchHistory().clearSearchHistory();
        owner.historyTagGroup.setTags(new ArrayList());
        owner.historyLayout.setVisibility(View.GONE);
    }
}
