/*
 * On click, opens RegisterAct for a result from the Login screen with request code 1, the same
 * code ForgetAct is given.
 */
package com.valrabex.YueDanBa.activity;

import android.view.View;

class OpenRegisterListener implements View.OnClickListener {

    final Login activity;
    OpenRegisterListener( Login loginActivity ) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick( View v ) {
        RegisterAct.startForResult( activity, 1 );
    }
}
