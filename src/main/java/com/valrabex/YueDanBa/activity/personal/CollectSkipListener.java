/*
 * Skip button handler: reports the skip event through the fragment, then finishes the host
 * activity without sending any selection.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

class CollectSkipListener implements View.OnClickListener {
    final CollectInterestAct.CollectInterestFra collectInterestFragment;

    CollectSkipListener(CollectInterestAct.CollectInterestFra fra) {
        super();
        collectInterestFragment = fra;
    }

    @Override
    public void onClick(View view) {
        collectInterestFragment.onUmengEvent("CLICK_INTEREST_COLLECT_SKIP");
        collectInterestFragment.getActivity().finish();
    }
}
