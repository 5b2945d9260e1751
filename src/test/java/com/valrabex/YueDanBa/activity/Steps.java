/*
 * Helpers shared by the account and editor screen tests. Some call the backend directly over HTTP
 * to set up users and tokens; others open and follow started screens, type into fields, click
 * views by their text and read broadcasts. Reads of the backend store are done while holding the
 * store's lock.
 */
package com.valrabex.YueDanBa.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stub.backend.Store;

/** Steps the account and editor screen tests share. */
public final class Steps {

    /**
     * Counts the numbers handed out, so that two calls in the same millisecond still differ in the
     * last two digits.
     */
    private static int phones;

    private Steps() {
    }

    public static Store store() {
        return AppDriver.backend.store();
    }

    /** A phone number no user has yet. */
    public static synchronized String newPhone() {
        // The last six digits of the clock, times 100, plus the counter modulo 100, always fit in
        // eight digits; for example a clock ending in 123456 with counter 7 gives 13912345607.
        return String.format("139%08d", (System.currentTimeMillis() % 1000000) * 100 + phones++ % 100);
    }

    /** Signs userId in with a token the backend issued. */
    public static User login(String userId) {
        User user = new User();
        user.setUser_id(userId);
        // The user id must already exist in the store, or the nickname lookup fails; the token is
        // issued by the backend, so requests made with it are accepted.
        synchronized (store()) {
            user.setAccess_token(store().issueToken(userId));
            user.setNickname(store().users.get(userId).getString("nickname"));
        }
        BanTangApp.getUserPrefs().setUser(user);
        return user;
    }

    /** Registers phone with the backend (sms/send, user/register) without signing in. */
    public static User register(String phone, String password) throws Exception {
        // The SMS code must be sent first, because registering reads the code the backend recorded
        // for this phone.
        post("sms/send", "username=" + phone);
        String answer = post("user/register", "username=" + phone + "&password=" + password
                + "&rand_code=" + AppDriver.backend.lastSmsCode(phone));
        // The "data" object of the reply is read as a User; it is not saved to preferences.
        return JSON.parseObject(answer).getObject("data", User.class);
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(AppDriver.backend.url() + path).openConnection();
        // Enabling output makes HttpURLConnection send the body as a POST.
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // On an error status getInputStream throws, so a failed setup call fails the test at once.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Copies the reply byte by byte until end of stream, then decodes it as UTF-8.
        for (int n; (n = in.read()) != -1; ) {
            bytes.write(n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** A screen of the app to call the starters from. */
    public static Activity caller() {
        // A plain, fully set-up Activity, so the starter methods under test have a context to
        // start from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Follows the screen the app started and lets it load. */
    public static Activity follow() {
        // Takes the next activity the app started and lets it load for 1.5 seconds before the test
        // reads it.
        Activity next = AppDriver.followStarted();
        AppDriver.settle(1500);
        return next;
    }

    /** Gives the result of finished (started for a result by caller) back to caller. */
    public static void returnResult(Activity finished, Activity caller) {
        // Uses the finished screen's own intent as the request, together with its result code and
        // data, as if the caller had received onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppDriver.settle(1500);
    }

    public static void type(Activity activity, String idName, String text) {
        ((EditText) AppDriver.find(activity, idName)).setText(text);
    }

    public static boolean broadcast(String action) {
        // Looks through every intent the app has broadcast so far, not only the latest one.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** The shown view whose text is text, or null. */
    public static View findText(View root, String text) {
        return AppDriver.findText(root, text);
    }

    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // Fails with a dump of the screen, so the message shows what text was there instead.
            throw new AssertionError("no view \"" + text + "\" in\n" + AppDriver.dump(activity));
        }
        view.performClick();
        // Waits after the click so any request it triggered can come back.
        AppDriver.settle(1500);
    }
}
