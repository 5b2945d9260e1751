/*
 * Click listener that opens the search main screen from the home fragment's activity, whichever
 * view was clicked.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.valrabex.YueDanBa.activity.search.SearchMainAct;

class HomeSearchBarClickListener implements View.OnClickListener {

    final HomeFra fragment;

    HomeSearchBarClickListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchMainAct.start(fragment.getActivity());
    }
}
