/*
 * Treats a height gap between the decor view and its root view as the soft keyboard, and switches
 * CategoryFra to search mode on open and back to browsing mode on close. Its state lives in the
 * owner's keyboardVisible and searchReportPending fields.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.helper.TextDrawables;

/**
 * 输入框全局布局监听
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CategoryFra owner;

    KeyboardLayoutListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a root height of 1920 and a decor height of 1100 give 820 px, which is
        // above 120 dp (360 px at density 3), so the keyboard counts as open.
        int heightDiff = this.owner.decorView.getRootView().getHeight() - this.owner.decorView.getHeight();
        // Only an open or close acts: the views set below ask for another layout.
        if ((heightDiff > DimenUtils.dpToPx(120.0F)) == this.owner.keyboardVisible) return;
        if (heightDiff > DimenUtils.dpToPx(120.0F)) {
            // The search event is sent once per open, never on the first open.
            if (this.owner.searchReportPending) {
                this.owner.onUmengEvent("click_Search");
                this.owner.searchReportPending = false;
            }

            if (this.owner.searchModeListener != null) {
                this.owner.searchModeListener.setSearchMode(true);
            }

            CategoryFra.applyInputGravity(this.owner, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            this.owner.expandSearchBar();
            this.owner.searchPanel.setVisibility(View.VISIBLE);
            TextDrawables.setLeftDrawable(this.owner.searchEdit, R.drawable.ic_search_left_drawable);
            this.owner.searchEdit.setHint("搜索感兴趣的清单或单品");
            this.owner.searchButton.setVisibility(View.GONE);
            this.owner.keyboardVisible = true;
        } else {
            // Closing steps, once per open-to-closed change (the check above lets only a change through).
            BanTangApp.getSearchHistory().saveSearchHistory(this.owner.searchEdit.getText().toString());
            this.owner.searchEdit.setHint("");
            if (!StringUtils.isEmpty(this.owner.searchEdit.getText())) {
                this.owner.submitSearch();
            }

            this.owner.keyboardVisible = false;
            this.owner.searchReportPending = true;

            this.owner.updateSearchState();
        }

    }
}
