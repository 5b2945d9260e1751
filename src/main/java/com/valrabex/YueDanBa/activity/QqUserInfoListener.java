/*
 * Receives the QQ user profile requested by QqLoginListener and passes it to the Login handler as
 * message 1 so that Login processes it there. Cancel or error hides the loading indicator.
 */
package com.valrabex.YueDanBa.activity;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqUserInfoListener implements IUiListener {

    final QqLoginListener parent;
    QqUserInfoListener( QqLoginListener qqLoginListener ) {
        this.parent = qqLoginListener;
    }

    @Override
    public void onCancel() {
        parent.login.dismissLoading();
    }

    @Override
    public void onComplete( Object response ) {
        Message msg = new Message();
        msg.obj = response;
        msg.what = 1;
        parent.login.handler.sendMessage(msg);
    }

    @Override
    public void onError( UiError error ) {
        parent.login.dismissLoading();
    }
}
