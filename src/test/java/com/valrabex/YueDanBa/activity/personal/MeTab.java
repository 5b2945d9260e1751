/*
 * Opens the main screen on its personal tab for the given user, for use by other tests.
 * PhotoAlbum.login signs the user in before MainFraAct starts. After clicking tabPersonal,
 * settle(2000) gives the tab time to load before the activity is returned.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.main.MainFraAct;
import com.valrabex.YueDanBa.activity.pimage.PhotoAlbum;

/** The main screen on its "me" tab. */
public final class MeTab {

    private MeTab() {
    }

    /** Signs userId in and opens the "me" tab. */
    public static Activity open(String userId) {
        PhotoAlbum.login(userId);
        Activity main = AppDriver.start(MainFraAct.class, new Intent());
        AppDriver.click(main, "tabPersonal");
        AppDriver.settle(2000);
        return main;
    }
}
