package com.valrabex.YueDanBa.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.Steps;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following and fans lists (J39), nickname (J40), messages (J47). */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void followingAndFansLists() {
        Steps.login("1");
        UserInfo me = new UserInfo();
        me.setUser_id("1");
        FollowListAct.startFollowList(Steps.caller(), me);
        String follows = AppDriver.dump(Steps.follow());
        assertTrue(follows, follows.contains("我的关注") && follows.contains("阿杏"));
        FansListAct.startFansList(Steps.caller(), me);
        String fans = AppDriver.dump(Steps.follow());
        assertTrue(fans, fans.contains("阿杏") && fans.contains("木木") && fans.contains("林间"));
    }

    @Test
    public void editNickname() throws Exception {
        User me = Steps.register(Steps.newPhone(), "abc123");
        BanTangApp.getUserPrefs().setUser(me);
        EditInfoAct.startEditInfo(Steps.caller(), me);
        Activity edit = Steps.follow();
        Steps.type(edit, "editName", "新昵称");
        Steps.clickText(edit, "保存");
        AppDriver.settle(1500);
        synchronized (Steps.store()) {
            assertEquals("新昵称", Steps.store().users.get(me.getUser_id()).getString("nickname"));
        }
        assertEquals("新昵称", BanTangApp.getUserPrefs().getUser().getNickname());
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
        MessageListAct.startNewNotice(Steps.caller());
        AppDriver.followStarted();
        assertTrue(Steps.follow() instanceof Login);
    }
}
