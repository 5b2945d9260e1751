/*
 * Opens another user's page with OtherPesonalCenter.start and checks its profile text and follow
 * button. Following and unfollowing are checked against the backend store, then against the button
 * label. Each test signs a user in with ContentSteps, and @After signs them out so no session
 * carries over.
 */
package com.valrabex.YueDanBa.activity;

import static com.valrabex.YueDanBa.activity.ContentSteps.shows;
import static com.valrabex.YueDanBa.activity.ContentSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrabex.YueDanBa.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;

/**
 * Another user's page and following from it, started as the avatar and name taps start it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPesonalCenterTest {

    /**
     * The backend store, kept so the tests can check follows directly.
     */
    static Store store;

    @BeforeClass
    public static void backend() {
        store = AppDriver.startBackend().store();
    }

    @After
    public void signOut() {
        ContentSteps.logout();
    }

    private static Activity openUser(String userId, String shown) {
        // The two empty strings are passed as the last two arguments, so the page must load
        // everything from the user id.
        OtherPesonalCenter.start(ContentSteps.caller(), userId, "", "");
        final Activity page = AppDriver.followStarted();
        // Waits until the given text is on screen, which shows the profile loaded; on timeout the
        // assertion message is a dump of the page.
        assertTrue(AppDriver.dump(page), waitFor(() -> shows(page, shown)));
        return page;
    }

    @Test
    public void profileOfAnotherUser_followAndUnfollow() {
        ContentSteps.login("2");
        Activity page = openUser("3", "木木");
        assertTrue(shows(page, "早餐爱好者"));
        assertTrue(shows(page, "关注"));

        AppDriver.click(page, "linChangeFollow");
        // Waits for the store to record that 2 follows 3, then settles so the label has time to
        // change.
        assertTrue(waitFor(() -> store.follows("2", "3")));
        AppDriver.settle(500);
        assertEquals("取消关注", ((TextView) AppDriver.find(page, "tvChangeFollow")).getText().toString());
        AppDriver.click(page, "linChangeFollow");
        assertTrue(waitFor(() -> !store.follows("2", "3")));
        AppDriver.settle(500);
        assertEquals("关注", ((TextView) AppDriver.find(page, "tvChangeFollow")).getText().toString());
    }

    /** On one's own page there is nobody to follow: the button is not shown. */
    @Test
    public void ownPageHasNoFollowButton() {
        ContentSteps.login("2");
        Activity page = openUser("2", "阿杏");
        // Opening one's own id hides the follow control completely rather than disabling it.
        assertEquals(View.GONE, AppDriver.find(page, "linChangeFollow").getVisibility());
    }
}
