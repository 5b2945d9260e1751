/*
 * On click, opens ForgetAct for a result from the Login screen, with request code 1.
 */
package com.valrabex.YueDanBa.activity;

import android.view.View;

class OpenForgetListener implements View.OnClickListener {

    final Login activity;
    OpenForgetListener( Login loginActivity ) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick( View v ) {
        ForgetAct.startForResult( activity, 1 );
    }
}
