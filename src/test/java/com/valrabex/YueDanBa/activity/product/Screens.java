package com.valrabex.YueDanBa.activity.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Store;

/** Small steps the content-screen tests share. */
public final class Screens {

    private Screens() {
    }

    public static Store store() {
        return AppDriver.backend.store();
    }

    /** Signs userId in with a token the backend issued. */
    public static void login(String userId) {
        User user = new User();
        user.setUser_id(userId);
        // Holds the store's lock across both reads, as every test does whenever it touches the
        // store.
        synchronized (store()) {
            user.setAccess_token(store().issueToken(userId));
            // userId must already exist in the store's users, or get returns null and this line
            // throws.
            user.setNickname(store().users.get(userId).getString("nickname"));
        }
        // Saving the user in the app's prefs makes later screens send this token as the signed-in
        // user.
        BanTangApp.getUserPrefs().setUser(user);
    }

    /** A screen of the app to call the starters from. */
    public static Activity caller() {
        // A plain Activity taken through its lifecycle, used only as the context that starters
        // launch from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Follows the screen the app started and lets it load. */
    public static Activity follow() {
        Activity next = AppDriver.followStarted();
        // The fixed 1500 ms wait gives the new screen's backend requests time to answer before the
        // caller inspects it.
        AppDriver.settle(1500);
        return next;
    }

    public static Intent nextStarted() {
        // Each call removes one intent from Robolectric's queue of started activities, so a second
        // call returns the next intent or null.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown view whose text is text, or null. */
    public static View findText(View root, String text) {
        return AppDriver.findText(root, text);
    }

    public static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static void click(View view) {
        if (view == null) {
            // findText returns null on no match, so a missing view fails here with a clear message
            // instead of a NullPointerException.
            throw new AssertionError("no such view");
        }
        view.performClick();
        // Waits 800 ms after every click so requests and screen starts caused by it complete
        // first.
        AppDriver.settle(800);
    }

    /** The list row that holds view. */
    public static View row(View view) {
        // Climbs until the direct child of a ListView is reached, so view must sit inside a list.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static Dialog dialog() {
        // Robolectric's most recently shown dialog, which the option and share helpers read from.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry of the option menu that is showing. */
    public static void pickOption(String item) {
        View row = findText(dialog().getWindow().getDecorView(), item);
        if (row == null) {
            throw new AssertionError("no option " + item);
        }
        // Expects the matched text view to be a direct row of the dialog's list.
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // Goes through performItemClick so the list's item click listener fires, which a plain
        // performClick on the row would not do.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.settle(800);
    }
}
