package com.valrabex.YueDanBa.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.Steps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: feedback, recommended apps, update check, cache, push, Taobao, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static SettingAct open() {
        SettingAct.start(Steps.caller());
        return (SettingAct) Steps.follow();
    }

    /**
     * Returns the newest feedback record, or null when nothing has been submitted yet.
     */
    private static JSONObject lastFeedback() {
        synchronized (Steps.store()) {
            int n = Steps.store().feedback.size();
            return n == 0 ? null : Steps.store().feedback.get(n - 1);
        }
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        Steps.login("5");
        AppDriver.click(open(), "linFeedBack");
        Activity feedback = Steps.follow();
        // Submitting with no content must be refused with a toast before any request is sent.
        Steps.clickText(feedback, "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Adding nanoTime makes the text unique, so the last stored feedback is known to come from
        // this run.
        String text = "希望加夜间模式" + System.nanoTime();
        Steps.type(feedback, "etFeedback", text);
        Steps.type(feedback, "etContactInfo", "qq 10001");
        Steps.clickText(feedback, "提交");
        assertEquals(text, lastFeedback().getString("content"));
        // A successful submit closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsItems() {
        Steps.login("5");
        SettingAct setting = open();
        // Text the settings screen shows once it has loaded.
        assertTrue(AppDriver.dump(setting).contains("三秒记一笔账"));

        AppDriver.click(setting, "linCheckVersion");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        AppDriver.click(setting, "linClearCache");
        // Clearing the cache resets the size label to "0 M".
        assertEquals("0 M", ((TextView) AppDriver.find(setting, "tvTotleCacheSize")).getText().toString());

        // Read before the click, so the test holds whatever push state earlier tests left and only
        // checks that it flips.
        boolean push = BanTangApp.getUserPrefs().isPushStatus();
        AppDriver.click(setting, "swBrocast");
        assertEquals(!push, BanTangApp.getUserPrefs().isPushStatus());

        AppDriver.click(setting, "linTaobao");
        // Tapping the Taobao row fills its label with an id that starts with "tb_".
        assertTrue(((TextView) AppDriver.find(setting, "tvTaobao")).getText().toString().startsWith("tb_"));

        AppDriver.click(setting, "linLogout");
        assertFalse(BanTangApp.getUserPrefs().getUser().isLogin());
        // Logout must both clear the user and send the logout broadcast action, and then close
        // settings.
        assertTrue(Steps.broadcast("com.valrabex.bantang.logout"));
        assertTrue(setting.isFinishing());
    }
}
