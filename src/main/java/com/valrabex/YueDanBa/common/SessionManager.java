/*
 * Login handling only resets the signed-in flag: onLogin ignores the user passed in and calls
 * clear, which saves false.
 */
package com.valrabex.YueDanBa.common;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;

/**
 * State that belongs to one signed-in user and must not pass on to the next one.
 */
public class SessionManager {

    public void onLogin(User user) {
        clear();
    }

    public void clear() {
        BanTangApp.getLauncherConfig().saveSignedIn(false);
    }
}
