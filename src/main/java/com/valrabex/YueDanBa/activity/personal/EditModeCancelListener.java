/*
 * Click handler that leaves edit mode in the move-likes fragment, turning pull-to-refresh back on
 * and, only when more than six items are loaded, load-more too, then redraws the header.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

class EditModeCancelListener implements View.OnClickListener{

    final MoveLikesProductAct.MoveLikesProductFra fragment;

    EditModeCancelListener(MoveLikesProductAct.MoveLikesProductFra fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.setEditMode(false);
        fragment.adapter.notifyDataSetChanged();
        fragment.editMode = false;
        fragment.getListView().setPullRefreshEnable(true);
        if (fragment.adapter.getCount() > 6) {
            fragment.getListView().setLoadMoreEnabled(true);
        }
        fragment.updateHeader(fragment.headerView);
    }
}
