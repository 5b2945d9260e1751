/*
 * Share button handler that opens the fragment's share dialog and then records the click. An
 * exception from either step is swallowed, so a failure in showShareDialog also skips the event.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

class SingleShareClickListener implements View.OnClickListener {

    final PostInfoAct.PostInfoFra fragment;

    SingleShareClickListener(PostInfoAct.PostInfoFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.showShareDialog();
            fragment.onUmengEvent("click_SingleShare");
        } catch (final Exception ex) {

        }
    }
}
