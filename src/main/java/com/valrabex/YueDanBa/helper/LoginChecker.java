/*
 * Reports whether the user held in the app's stored preferences is marked as logged in.
 */
package com.valrabex.YueDanBa.helper;

import com.valrabex.YueDanBa.BanTangApp;

public class LoginChecker {

    public static boolean isLoggedIn() {
        return BanTangApp.getUserPrefs().getUser().isLogin();
    }
}
