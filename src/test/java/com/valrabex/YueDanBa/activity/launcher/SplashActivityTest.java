/*
 * Launches SplashActivity as the launcher does, lets it fetch the launcher config and show its ad,
 * then checks the two ways out. Skip starts MainFraAct and finishes the splash; a tap on the ad
 * finishes it, starts MainFraAct, then starts BrowserActivity with the ad's link. Settings and the
 * launcher config are released before each test, so each launch starts from the same empty state.
 */
package com.valrabex.YueDanBa.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.main.MainFraAct;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.launcher.LauncherConfigManager;
import com.valrabex.YueDanBa.setting.AppSetting;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher screen fetches the online config, shows the start ad, and leaves by Skip or by a
 * tap on the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void freshPrefs() {
        AppSetting.release();
        LauncherConfigManager.release();
    }

    /**
     * Pops the next intent from the application's started queue; each call consumes one intent, so
     * the order of reads matters.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launched as the launcher launches it; waits until the ad is shown. */
    private static SplashActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER, set on an explicit class, matches the intent the
        // system launcher sends.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = AppDriver.start(SplashActivity.class, intent);
        // The pause gives the config request and the ad time to finish. The asserts below then
        // require the stored point-store URL and a visible ad frame and Skip button, so every test
        // starts from a splash showing its ad.
        AppDriver.settle(1700);
        assertEquals("config stored", "http://m.shop.example/mall", BanTangApp.getLauncherConfig().getPointStoreUrl());
        assertEquals("ad shown", View.VISIBLE, AppDriver.find(splash, "flAdvertDiv").getVisibility());
        assertEquals(View.VISIBLE, AppDriver.find(splash, "ivSkip").getVisibility());
        return splash;
    }

    @Test
    public void skipOpensMain() {
        SplashActivity splash = launch();
        AppDriver.click(splash, "ivSkip");
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainFraAct.class.getName(), next.getComponent().getClassName());
        // Skip must also finish the splash, not only start the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adTapOpensMainThenTheAdPage() {
        SplashActivity splash = launch();
        AppDriver.click(splash, "aivAdvert");
        // The ad tap finishes the splash before the screens are read.
        assertTrue(splash.isFinishing());
        // The main screen is started first and consumed here by followStarted, so the next started
        // intent read below is the browser.
        Activity main = AppDriver.followStarted();
        assertTrue(main instanceof MainFraAct);
        Intent web = nextStarted();
        assertNotNull(web);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // The url extra must be the ad's link, which differs from the point-store URL checked in
        // launch().
        assertEquals("http://m.shop.example/", web.getStringExtra("url"));
    }
}
