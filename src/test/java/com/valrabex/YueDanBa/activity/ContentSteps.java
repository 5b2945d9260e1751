/*
 * Static helpers for content screen tests, built on AppDriver. login writes a user with a
 * backend-issued token into the app's user prefs, and caller gives a blank activity with the queue
 * of started intents cleared. tap and shows look for text first in laid-out views and then in list
 * rows, building rows from the adapter where needed. rowOf records the list and position of its
 * last match in static fields that tap then passes to performItemClick, so tap relies on the rowOf
 * call just before it. waitFor polls in 200 ms settles.
 */
package com.valrabex.YueDanBa.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rentalor.view.ExDecorView;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the content screen tests share: a signed-in user the backend issued, a screen to start others from,
 * finding views by their text (rows, dialogs) and waiting for the worker threads.
 */
public class ContentSteps {

    public interface Check {
        boolean done();
    }

    /** Signs in as a seeded user with a token the backend stand-in issued. */
    public static void login(String userId) {
        // AppDriver.startBackend must already have run, and userId must name a user in the backend
        // store's users map for the nickname lookup.
        User user = new User();
        user.setUser_id(userId);
        user.setAccess_token(AppDriver.backend.store().issueToken(userId));
        user.setNickname(AppDriver.backend.store().users.get(userId).getString("nickname"));
        BanTangApp.getUserPrefs().setUser(user);
    }

    public static void logout() {
        BanTangApp.getUserPrefs().clearUser();
    }

    /** A plain activity that plays the caller of a screen's starter. */
    public static Activity caller() {
        // Clears earlier started intents, so the next followStarted or check sees only what the
        // screen under test starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the app until check holds or about 8 s passed. */
    public static boolean waitFor(Check check) {
        // 40 rounds of 200 ms, about 8 s of app time; the closing check reports whether the
        // condition held, so callers can assert on it.
        for (int i = 0; i < 40 && !check.done(); i++) {
            AppDriver.settle(200);
        }
        return check.done();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The first shown view whose text is exactly text, looking into list rows too. */
    public static View findText(View view, String text) {
        return AppDriver.findText(view, text);
    }

    /** Taps the first right-hand title button of the shown title bar (the share icons carry no id). */
    public static void tapTitleRight(View view) {
        View button = titleRight(view);
        if (button == null) {
            throw new AssertionError("no title button");
        }
        button.performClick();
        AppDriver.settle(300);
    }

    private static View titleRight(View view) {
        // Matches an ExDecorView whose title bar shows and has at least one right-hand view;
        // otherwise the search goes depth-first through children, so the outermost such decor
        // wins.
        if (view instanceof ExDecorView && ((ExDecorView) view).getTitleView().getVisibility() == View.VISIBLE
                && ((ExDecorView) view).getTitleRightView().getChildCount() > 0) {
            return ((ExDecorView) view).getTitleRightView().getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = titleRight(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the text shows anywhere on the screen, list rows laid out or not. */
    public static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null || rowOf(root(activity), text) != null;
    }

    /** Taps the view showing text (a button, a list row, a dialog option) and lets the app run. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        // Falls back to list rows when no shown view has the text or its click found no listener,
        // since performClick then returns false.
        if (!(view != null && view.performClick())) {
            View row = rowOf(root, text);
            if (row == null) {
                throw new AssertionError("nothing to tap shows \"" + text + "\"");
            }
            // Tries the text view inside the row, then the row itself, then the list's item click
            // at the position rowOf recorded, with that position also passed as the item id.
            if (!findText(row, text).performClick() && !row.performClick()) {
                rowList.performItemClick(row, rowPosition, rowPosition);
            }
        }
        AppDriver.settle(500);
    }

    /** The list and position of the row rowOf found last. */
    private static AdapterView<?> rowList;
    private static int rowPosition;

    /** The row of a list under root that shows text; rows not laid out are made from the adapter. */
    public static View rowOf(View root, String text) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null && root.getVisibility() == View.VISIBLE) {
            AdapterView<?> list = (AdapterView<?>) root;
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // getChildAt takes a child index, so the position is offset by the first visible
                // one; indexes outside the laid-out children give null.
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                if (row == null) {
                    // Rows not laid out are built fresh from the adapter with no convert view; the
                    // list is passed only as the parent and the row is not attached to it.
                    row = adapter.getView(i, null, (ViewGroup) root);
                }
                if (findText(row, text) != null) {
                    rowList = list;
                    rowPosition = i;
                    return row;
                }
            }
        }
        // Also descends into every group, including the list just searched, so nested lists are
        // searched after the outer list's rows.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = rowOf(group.getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
