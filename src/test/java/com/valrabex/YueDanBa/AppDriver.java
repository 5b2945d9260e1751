/*
 * Static helpers shared across tests. The backend server is a process-wide singleton kept in
 * backend, and its URL goes into the yuedanba.host property, so startBackend must run before the
 * app reads that property. start, click and followStarted all end by settling the main looper, so
 * callers see the state after posted work and quick network replies have run. find, findText and
 * dump walk the decor view tree, and the walks skip any view that is not VISIBLE together with its
 * whole subtree.
 */
package com.valrabex.YueDanBa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.backend.BackendServer;

/**
 * Drives the app under Robolectric as a person would: the backend stand-in on loopback, the main looper run
 * with real time for the worker threads, started activities followed, views found by id name and clicked.
 */
public class AppDriver {

    /**
     * Shared by every test in the JVM and null until startBackend runs; ContentSteps.login reads
     * its store.
     */
    public static BackendServer backend;

    /** Starts the backend stand-in once and points the app's host setting at it; call before the app boots. */
    public static BackendServer startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("yuedanba.host", backend.url());
        }
        return backend;
    }

    /** Runs the main looper for about ms milliseconds of app time, letting worker threads answer meanwhile. */
    public static void settle(long ms) {
        // Steps of 50 ms app time, e.g. ms=300 gives 6 steps, ms=1 still one, and ms<=0 none; each
        // step also sleeps 15 ms of real time so worker threads can post results.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs whatever is due now without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the 300 ms
        // settle.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Builds and shows the activity that the app started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity followStarted() {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents with no component, such as implicit ones, count as no activity started.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion rather than as a checked exception.
            throw new AssertionError(e);
        }
    }

    public static View find(Activity activity, String idName) {
        // getIdentifier returns 0 when no id resource has this name.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.getWindow().getDecorView().findViewById(id);
    }

    public static void click(Activity activity, String idName) {
        View view = find(activity, idName);
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        view.performClick();
        // 500 ms lets the click's effects and any work it posted run.
        settle(500);
    }

    /** The first shown view whose text is exactly text, or null. */
    public static View findText(View view, String text) {
        // A hidden view hides its whole subtree, so text inside GONE or INVISIBLE parents is never
        // found.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, so a partial match does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown view as "Class #id text", one a line. */
    public static String dump(Activity activity) {
        StringBuilder sb = new StringBuilder();
        dump(activity.getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private static void dump(View view, int depth, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(view.getClass().getSimpleName());
        // Views with ids print their resource entry name; ids that are not resources throw, and
        // the raw number is printed instead.
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(view.getId());
            }
        }
        // Empty text is left out, so the line carries only the class and the id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Draws the activity's window at 720x1280 into a PNG. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Measured and laid out at the bitmap size, so the picture does not depend on the emulated
        // screen's own layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
