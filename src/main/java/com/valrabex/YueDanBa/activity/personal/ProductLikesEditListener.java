/*
 * Switches the liked-products list between browsing and selection edit mode. It keeps the adapter
 * mode, the fragment's editMode flag, pull-to-refresh, load-more, the button label, the title and
 * the bottom bar in step.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

class ProductLikesEditListener implements View.OnClickListener {
    final ProductLikesFragment productLikesFragment;

    ProductLikesEditListener(ProductLikesFragment fra) {
        super();
        productLikesFragment = fra;
    }

    @Override
    public void onClick(View view) {
        // Exiting edit mode: the adapter is switched back and redrawn, pull-to-refresh returns,
        // and the selection is cleared.
        if (productLikesFragment.editMode) {
            // 退出编辑状态
            productLikesFragment.adapter.setEditMode(false);
            productLikesFragment.adapter.notifyDataSetChanged();
            productLikesFragment.editMode = false;
            // 恢复下拉刷新
            productLikesFragment.getListView().setPullRefreshEnable(true);
            // 清空选择
            productLikesFragment.clearSelection();

            // Load-more is turned back on only when the adapter holds more than 6 items; with 6 or
            // fewer it stays off.
            if (productLikesFragment.adapter.getCount() > 6) {
                // 恢复加载更多
                productLikesFragment.getListView().setLoadMoreEnabled(true);
            }

            productLikesFragment.editButton.setText("选择");
            // titleView may be null, in which case the folder title is not restored.
            if (productLikesFragment.titleView != null) {
                productLikesFragment.titleView.setText(productLikesFragment.folder.getTitle());
            }
            // 升起底部编辑栏
            productLikesFragment.bottomBar.setVisibility(View.VISIBLE);
            productLikesFragment.onUmengEvent("click_Cancel");
        } else {
            // 进入编辑状态
            productLikesFragment.onUmengEvent("click_Edit");
            // Entering edit mode: pull-to-refresh and load-more are both disabled, so the list
            // contents are not reloaded while items are being selected.
            productLikesFragment.adapter.setEditMode(true);
            productLikesFragment.adapter.notifyDataSetChanged();
            // 禁止下拉刷新
            productLikesFragment.getListView().setPullRefreshEnable(false);
            // 禁止加载更多
            productLikesFragment.getListView().setLoadMoreEnabled(false);
            productLikesFragment.editMode = true;
            productLikesFragment.toggleItemSelection();
        }
    }
}
