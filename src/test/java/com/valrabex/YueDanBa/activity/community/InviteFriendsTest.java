/*
 * Tests the invite-friends screens: the recommended users and user search, following one row or
 * everyone at once, the Weibo friend list with its filter and invite, and the empty contacts list.
 * Most tests register a new phone so that the user starts with no follows. Follows are checked in
 * the backend store as "follower>followed" entries.
 */
package com.valrabex.YueDanBa.activity.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Steps;
import com.valrabex.YueDanBa.bean.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invite friends: recommended users, follow all, user search, Weibo friends, contacts. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static User signIn() throws Exception {
        // A newly registered user has no follows yet, so every follow seen later came from this
        // test.
        User me = Steps.register(Steps.newPhone(), "abc123");
        BanTangApp.getUserPrefs().setUser(me);
        return me;
    }

    private static InviteFriendsMainAct open() {
        InviteFriendsMainAct.start(Steps.caller());
        return (InviteFriendsMainAct) Steps.follow();
    }

    /** Clicks the button of the list row that shows name. */
    private static void clickRowButton(Activity activity, String name) {
        View view = Steps.findText(activity.getWindow().getDecorView(), name);
        // Walks up from the text to the view whose parent is the list, so the button clicked
        // belongs to that row; the text must be on screen.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.vFollowState).performClick();
        AppDriver.settle(1500);
    }

    private static boolean follows(User me, String userId) {
        synchronized (Steps.store()) {
            // The store keeps follows as the follower's id, ">", then the followed id.
            return Steps.store().follows.contains(me.getUser_id() + ">" + userId);
        }
    }

    @Test
    public void searchFollowAndFollowAll() throws Exception {
        User me = signIn();
        InviteFriendsMainAct main = open();
        assertTrue(AppDriver.dump(main).contains("小满"));

        EditText search = (EditText) AppDriver.find(main, "etSearch");
        search.setText("木木");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1500);
        clickRowButton(main, "木木");
        // The search result row for this name belongs to user 3.
        assertTrue(follows(me, "3"));

        search.setText("");
        // Clearing the search brings back the recommended list, whose users 1 and 2 are followed
        // by the one-tap follow below.
        AppDriver.settle(500);
        AppDriver.click(main, "llOneKeyAttention");
        AppDriver.settle(1000);
        assertTrue(follows(me, "1"));
        assertTrue(follows(me, "2"));
    }

    @Test
    public void searchWithoutKeywordIsRefused() throws Exception {
        signIn();
        InviteFriendsMainAct main = open();
        ((EditText) AppDriver.find(main, "etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(500);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入搜索关键词"));
    }

    @Test
    public void weiboFriendsAreListedAndInvited() throws Exception {
        // Signs in the stored user 5, whose Weibo friends list shows two names but not the third.
        Steps.login("5");
        InviteFriendsMainAct main = open();
        AppDriver.click(main, "tvWeiboSina");
        Activity weibo = Steps.follow();
        AppDriver.settle(1500);
        String screen = AppDriver.dump(weibo);
        assertTrue(screen, screen.contains("阿杏") && screen.contains("木木") && !screen.contains("桃子"));

        ((EditText) AppDriver.find(weibo, "etSearch")).setText("阿杏");
        // Typing in the search box filters the list without pressing search.
        AppDriver.settle(500);
        assertFalse(AppDriver.dump(weibo).contains("木木"));
        clickRowButton(weibo, "阿杏");
        // Inviting a friend adds a status starting with "@" and the friend's name as the last
        // entry of StatusesAPI's shared list.
        assertTrue(StatusesAPI.getShared().get(StatusesAPI.getShared().size() - 1).startsWith("@阿杏"));
    }

    @Test
    public void noContactsShowTheEmptyTip() throws Exception {
        signIn();
        InviteFriendsMainAct main = open();
        // A new user has no contacts, so the contacts screen shows its empty tip.
        AppDriver.click(main, "tvPhoneNum");
        Activity contacts = Steps.follow();
        assertTrue(AppDriver.dump(contacts).contains("还没有可以邀请的好友"));
    }
}
