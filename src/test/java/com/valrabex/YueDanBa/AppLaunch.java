/*
 * A single test run as a launcher. It builds the intent from system properties, starts the
 * activity and waits launch.wait ms (6000 by default). It then keeps following whatever activity
 * the current one started, settling 3 s after each, until none was started. The final activity is
 * drawn four times with settles in between, and each drawing overwrites the last, so only the
 * final picture and the view dump remain on disk.
 */
package com.valrabex.YueDanBa;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.YueDanBa.activity.launcher.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;

/**
 * The start: boots the app with the backend stand-in, opens the launcher activity (or the activity named by
 * -Dlaunch.activity, with string extras from -Dlaunch.extras=key=value,key=value), follows it past the splash
 * and writes what the screen shows, once it has settled, to target/launch.png and target/launch.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @BeforeClass
    public static void backend() {
        // Runs once before the app boots in this class, so the app picks up the host property.
        AppDriver.startBackend();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", SplashActivity.class.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("launch.extras", "");
        // Each pair is split at its first '=', so "a=b=c" gives key a and value b=c; pairs with no
        // '=' or an empty key are skipped, including the single empty pair that the default empty
        // string yields.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Activity activity = AppDriver.start((Class<? extends Activity>) Class.forName(name), intent);
        AppDriver.settle(Long.getLong("launch.wait", 6000L));
        for (Activity next = AppDriver.followStarted(); next != null; next = AppDriver.followStarted()) {
            // Each followed activity becomes the one that is checked, drawn and dumped.
            activity = next;
            AppDriver.settle(3000);
        }
        // the pictures' fade-in and the list header's collapse advance only while the screen draws
        for (int i = 0; i < 3; i++) {
            AppDriver.screenshot(activity, new File("target/launch.png"));
            AppDriver.settle(1000);
        }
        AppDriver.screenshot(activity, new File("target/launch.png"));
        FileWriter out = new FileWriter("target/launch.txt");
        try {
            // The first line is the shown activity's class name, followed by the view tree dump.
            out.write(activity.getClass().getName() + "\n" + AppDriver.dump(activity));
        } finally {
            out.close();
        }
        System.out.println("screen: target/launch.png, views: target/launch.txt");
    }
}
