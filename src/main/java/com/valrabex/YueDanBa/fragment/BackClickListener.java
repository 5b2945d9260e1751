/*
 * Click handler that passes a tap to the back-press handling of the activity that hosts
 * OtherPesonalFra.
 */
package com.valrabex.YueDanBa.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final OtherPesonalFra otherPersonalFra;

    BackClickListener(OtherPesonalFra otherPersonalFra){
        this.otherPersonalFra = otherPersonalFra;
    }

    @Override
    public void onClick(View v) {
        otherPersonalFra.getActivity().onBackPressed();
    }
}
