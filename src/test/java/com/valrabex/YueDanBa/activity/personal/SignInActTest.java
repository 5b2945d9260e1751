/*
 * Robolectric tests of the daily sign-in screen, started through SignInAct.start from a caller
 * activity. The store of the backend started once is kept in a static field, so tests can read
 * sign-in records by user id and date string. Each test signs a user in with ContentSteps, and the
 * @After hook signs out so no login carries into the next test. Results that appear only after a
 * request are checked through waitFor.
 */
package com.valrabex.YueDanBa.activity.personal;

import static com.valrabex.YueDanBa.activity.ContentSteps.shows;
import static com.valrabex.YueDanBa.activity.ContentSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.ContentSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stub.backend.Store;

/**
 * Daily sign-in, repair and calendar, opened as the home header and the router open it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActTest {

    /**
     * Set once in the class setup and read by both tests.
     */
    static Store store;

    @BeforeClass
    public static void backend() {
        store = AppDriver.startBackend().store();
    }

    @After
    public void signOut() {
        // Runs after every test, even a failed one, so the next test starts signed out.
        ContentSteps.logout();
    }

    private static Activity openSignIn() {
        SignInAct.start(ContentSteps.caller());
        final Activity page = AppDriver.followStarted();
        // The page counts as loaded once the "not signed in today" text shows. The dump is the
        // failure message.
        assertTrue(AppDriver.dump(page), waitFor(() -> shows(page, "今天还没有签到哦")));
        return page;
    }

    @Test
    public void signInRepairAndCalendar() {
        ContentSteps.login("2");
        Activity page = openSignIn();
        // LocalDate.toString gives yyyy-MM-dd, the form the store's sign-in keys are compared
        // against.
        LocalDate today = LocalDate.now();

        AppDriver.click(page, "flowSignIn");
        assertTrue(waitFor(() -> store.signins("2").containsKey(today.toString())));
        TextView days = (TextView) AppDriver.find(page, "tvSginCountTop");
        // The day count at the top reads 1 after the first sign-in.
        assertTrue(waitFor(() -> "1".equals(days.getText().toString())));
        TextView message = (TextView) ContentSteps.dialogRoot().findViewById(R.id.tvMsg);
        // The sign-in result appears in a dialog, and its message text is read from that dialog.
        assertEquals("获得 5 积分 连续签到 1 天", message.getText().toString());

        // Repair targets yesterday, so this step runs only when yesterday falls in the current
        // month; on the 1st it is skipped.
        if (today.getDayOfMonth() > 1) {
            AppDriver.click(page, "tvRepair");
            assertTrue(waitFor(() -> store.signins("2").containsKey(today.minusDays(1).toString())));
            // After the repair the card count reads 0.
            assertTrue(waitFor(() -> shows(page, "您有 0 张补签卡")));
        }

        AppDriver.click(page, "ivChangeCalendar");
        // The calendar toggle must make the compact calendar visible.
        assertEquals(View.VISIBLE, AppDriver.find(page, "compactCalendarView").getVisibility());
    }

    /** Without repair cards the repair button is off and nothing is repaired. */
    @Test
    public void repairWithoutCardsIsRefused() {
        ContentSteps.login("3");
        Activity page = openSignIn();
        assertTrue(shows(page, "您有 0 张补签卡"));
        // User 3 has no repair cards, so the repair button is disabled.
        assertFalse(AppDriver.find(page, "tvRepair").isEnabled());

        // It is clicked anyway, and after the wait user 3 must still have no sign-in records at
        // all.
        AppDriver.click(page, "tvRepair");
        AppDriver.settle(1000);
        assertTrue(store.signins("3").isEmpty());
    }
}
