/*
 * Robolectric tests of the personal screens reached through their static starters: the following
 * and fans lists, nickname editing, and the message list with its login gate. Steps supplies
 * sign-in, a plain caller activity, follow() to build the activity just started, and the shared
 * backend store. The last test builds two picker adapters' views with no activity. It reuses one
 * cell for another position, so any checked state left over from the first item would show.
 */
package com.valrabex.YueDanBa.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.Steps;
import com.valrabex.YueDanBa.adapter.personal.CategoryAdapter;
import com.valrabex.YueDanBa.adapter.pick.AuthorAdapter;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Following and fans lists, nickname, messages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @BeforeClass
    public static void backend() {
        // Started once for all tests in the class, so they share one store.
        AppDriver.startBackend();
    }

    @Test
    public void followingAndFansLists() {
        Steps.login("1");
        // A UserInfo with only the user id set is all the two list starters are given here.
        UserInfo me = new UserInfo();
        me.setUser_id("1");
        FollowListAct.startFollowList(Steps.caller(), me);
        String follows = AppDriver.dump(Steps.follow());
        // The dump is the failure message, so a missing entry shows the whole screen.
        assertTrue(follows, follows.contains("我的关注") && follows.contains("阿杏"));
        FansListAct.startFansList(Steps.caller(), me);
        String fans = AppDriver.dump(Steps.follow());
        assertTrue(fans, fans.contains("阿杏") && fans.contains("木木") && fans.contains("林间"));
    }

    @Test
    public void editNickname() throws Exception {
        // A fresh phone number gives a new account, so renaming it cannot disturb the users other
        // tests rely on.
        User me = Steps.register(Steps.newPhone(), "abc123");
        // The account must also be the signed-in user in the app prefs, because the last checks
        // read the nickname back from there.
        BanTangApp.getUserPrefs().setUser(me);
        EditInfoAct.startEditInfo(Steps.caller(), me);
        Activity edit = Steps.follow();
        Steps.type(edit, "editName", "新昵称");
        Steps.clickText(edit, "保存");
        // The save goes to the backend, so the test waits before reading the store.
        AppDriver.settle(1500);
        synchronized (Steps.store()) {
            assertEquals("新昵称", Steps.store().users.get(me.getUser_id()).getString("nickname"));
        }
        assertEquals("新昵称", BanTangApp.getUserPrefs().getUser().getNickname());
        // Saving must also send this user-change broadcast; Steps.broadcast reports whether it was
        // sent.
        assertTrue(Steps.broadcast("com.valrabex.bantang.user.change.info"));
    }

    @Test
    public void messages() {
        Steps.login("1");
        MessageListAct.startNewNotice(Steps.caller());
        String screen = AppDriver.dump(Steps.follow());
        assertTrue(screen, screen.contains("新的通知") && screen.contains("系统消息"));
    }

    @Test
    public void messagesAskForLoginWhenSignedOut() {
        // Nobody is signed in here.
        MessageListAct.startNewNotice(Steps.caller());
        // followStarted takes the message screen's own start, so the next activity started, built
        // by Steps.follow, must be the login screen.
        AppDriver.followStarted();
        assertTrue(Steps.follow() instanceof Login);
    }

    /** A cell checked by a tap and then scrolled onto another item shows that item's state. */
    @Test
    public void recycledPickerCellsShowTheirOwnItem() {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        CategoryAdapter interests = new CategoryAdapter();
        // Two empty items are enough to bind two positions.
        interests.setItems(Arrays.asList(new Category(), new Category()));
        View cell = interests.getView(1, null, grid);
        // The tap checks the cell while it shows item 1.
        cell.findViewById(R.id.checkView).performClick();
        // The same cell is rebound to item 0, which was never checked, so its check view must now
        // read unchecked.
        interests.getView(0, cell, grid);
        assertFalse(((CompoundButton) cell.findViewById(R.id.checkView)).isChecked());
        // The rebound cell's tvEnName bottom margin must also be back at 0.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) cell.findViewById(R.id.tvEnName).getLayoutParams()).bottomMargin);

        AuthorAdapter authors = new AuthorAdapter();
        authors.setItems(Arrays.asList(new Author(), new Author()));
        cell = authors.getView(0, null, grid);
        // Same check for the author adapter in the other direction: checked at item 0, then
        // rebound to item 1.
        cell.findViewById(R.id.tbCheck).performClick();
        authors.getView(1, cell, grid);
        assertFalse(((CompoundButton) cell.findViewById(R.id.tbCheck)).isChecked());
    }
}
