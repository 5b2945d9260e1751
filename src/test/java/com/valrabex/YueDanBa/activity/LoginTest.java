/*
 * Drives the login screen and the screens it leads to: phone login, SMS registration, password
 * reset, QQ, WeChat and Weibo sign-in, and the personality and interest steps after a first login.
 * Each test opens Login from a bare caller activity, then types into fields and clicks views by
 * their id names. It waits with AppDriver.settle so that backend replies can arrive. Results are
 * checked in three places: the signed-in user in BanTangApp's preferences, the toasts and
 * broadcasts, and the backend store, which is always read while holding its lock.
 */
package com.valrabex.YueDanBa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.personal.CollectInterestAct;
import com.valrabex.YueDanBa.activity.personal.PersonalityAct;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, register, password reset, third-party login and the first-login steps. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs once for the class, so every test talks to the same backend, and users registered in
     * one test stay in the store for the later ones.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Opened the way the screens that need a login open it. */
    private static Login open() {
        Login.start(Steps.caller());
        return (Login) Steps.follow();
    }

    /**
     * Reads the user persisted in preferences, so it shows what the screens saved, not what a test
     * built.
     */
    private static User user() {
        return BanTangApp.getUserPrefs().getUser();
    }

    /** Registers phone through the register screen; returns it finished. */
    private static RegisterAct register(Login login, String phone) {
        AppDriver.click(login, "tvRegister");
        RegisterAct register = (RegisterAct) Steps.follow();
        Steps.type(register, "etPhone", phone);
        // Asks the backend for an SMS code, waits for the request to finish, then reads the code
        // the backend recorded for this phone; a null code means the send never reached it.
        AppDriver.click(register, "tvGetCode");
        AppDriver.settle(1000);
        String code = AppDriver.backend.lastSmsCode(phone);
        assertNotNull(code);
        Steps.type(register, "etCode", code);
        Steps.type(register, "etPassword", "abc123");
        AppDriver.click(register, "tvSubmit");
        // The settle gives the register request time to come back before the caller checks whether
        // the screen finished.
        AppDriver.settle(1500);
        return register;
    }

    @Test
    public void phoneLoginRefusesWrongPasswordThenSignsIn() {
        Login login = open();
        Steps.type(login, "etPhone", "13800000001");
        Steps.type(login, "etPassword", "wrong1");
        AppDriver.click(login, "tvLogin");
        AppDriver.settle(1500);
        // A wrong password must leave the user signed out and the screen open, so the same screen
        // can retry below.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(user().isLogin());
        assertFalse(login.isFinishing());

        Steps.type(login, "etPassword", "123456");
        AppDriver.click(login, "tvLogin");
        AppDriver.settle(1500);
        assertEquals("1", user().getUser_id());
        // Signing in must also send the login broadcast that other screens listen for, and close
        // the login screen.
        assertTrue(Steps.broadcast("com.valrabex.bantang.login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefused() {
        Login login = open();
        AppDriver.click(login, "tvLogin");
        // No settle is needed here: the toast is already present right after the click.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCode() {
        Login login = open();
        String phone = Steps.newPhone();
        RegisterAct register = register(login, phone);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        synchronized (Steps.store()) {
            // The id saved in preferences must be the id the backend stored for this phone, so
            // registering also signed the new user in.
            assertEquals(user().getUser_id(), Steps.store().userByPhone(phone).getString("user_id"));
        }
        assertTrue(Steps.broadcast("com.valrabex.bantang.login"));
    }

    @Test
    public void registerRefusesWrongCode() {
        Login login = open();
        AppDriver.click(login, "tvRegister");
        RegisterAct register = (RegisterAct) Steps.follow();
        Steps.type(register, "etPhone", Steps.newPhone());
        AppDriver.click(register, "tvGetCode");
        AppDriver.settle(1000);
        // A code that can never match the one sent, so the submit is refused and nobody is signed
        // in.
        Steps.type(register, "etCode", "x");
        Steps.type(register, "etPassword", "abc123");
        AppDriver.click(register, "tvSubmit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(user().isLogin());
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        String phone = Steps.newPhone();
        // Creates the account over HTTP without signing in, so only the reset screen changes the
        // stored password.
        Steps.register(phone, "old123");
        Login login = open();
        AppDriver.click(login, "tvForget");
        ForgetAct forget = (ForgetAct) Steps.follow();
        Steps.type(forget, "etPhone", phone);
        AppDriver.click(forget, "tvGetCode");
        AppDriver.settle(1000);
        Steps.type(forget, "etCode", AppDriver.backend.lastSmsCode(phone));
        Steps.type(forget, "etPassword", "new456");
        AppDriver.click(forget, "tvSubmit");
        AppDriver.settle(1500);
        assertTrue(forget.isFinishing());
        synchronized (Steps.store()) {
            // The backend keeps the password as sent, so the new value can be compared directly.
            assertEquals("new456", Steps.store().userByPhone(phone).getString("password"));
        }
    }

    @Test
    public void qqLogin() {
        Login login = open();
        AppDriver.click(login, "tvLoginQQ");
        AppDriver.settle(1500);
        assertTrue(user().isLogin());
        synchronized (Steps.store()) {
            JSONObject sns = Steps.store().users.get(user().getUser_id()).getJSONObject("sns");
            // The QQ open id must be stored under the "sns" key "1" of the signed-in user.
            assertEquals(login.qqAuth.getQQToken().getOpenId(), sns.getString("1"));
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void weixinLogin() {
        String userId = null;
        for (int i = 0; i < 2; i++) {
            // Clears the user first, otherwise the second pass would start already signed in.
            BanTangApp.getUserPrefs().clearUser();
            Login login = open();
            AppDriver.click(login, "tvLoginWeixin");
            Steps.follow(); // WXEntryActivity sends the authorization request
            Steps.follow(); // WeChat answers through WXEntryActivity
            AppDriver.settle(1500);
            assertTrue(login.isFinishing());
            // a new code makes a new user named from it; the same code signs that user in again
            if (userId == null) {
                userId = user().getUser_id();
            }
            assertEquals(userId, user().getUser_id());
        }
        synchronized (Steps.store()) {
            JSONObject stored = Steps.store().users.get(userId);
            String openid = stored.getJSONObject("sns").getString("3");
            // The nickname is the prefix followed by the six characters at positions 3 to 8 of the
            // stored open id.
            assertEquals("微信" + openid.substring(3, 9), stored.getString("nickname"));
        }
    }

    /** Tapped twice: the answer to the first request is dropped, the second one signs in. */
    @Test
    public void weixinAnswerToAnEarlierRequestIsDropped() {
        BanTangApp.getUserPrefs().clearUser();
        Login login = open();
        AppDriver.click(login, "tvLoginWeixin");
        Steps.follow();
        // Takes the answer to the first request out of the queue of started activities before the
        // second tap, so that it can be delivered late.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppDriver.click(login, "tvLoginWeixin");
        Steps.follow();
        // Delivers the stale answer after the second request has gone out; it must not sign anyone
        // in.
        AppDriver.start(WXEntryActivity.class, first);
        AppDriver.settle(1500);
        assertFalse(user().isLogin());
        // The next started activity is now the answer to the second request, which signs in.
        Steps.follow();
        AppDriver.settle(1500);
        assertTrue(user().isLogin());
    }

    @Test
    public void weiboLogin() {
        Login login = open();
        AppDriver.click(login, "tvLoginWeibo");
        Activity weibo = Steps.follow();
        // Hands the Weibo screen's result back to Login as if onActivityResult ran, which is where
        // the Weibo sign-in completes.
        Steps.returnResult(weibo, login);
        assertTrue(user().isLogin());
        synchronized (Steps.store()) {
            JSONObject sns = Steps.store().users.get(user().getUser_id()).getJSONObject("sns");
            assertEquals(login.sinaUser.id, sns.getString("2"));
        }
        // The Weibo login must also have left at least one status in StatusesAPI's shared list.
        assertFalse(StatusesAPI.getShared().isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void firstLoginPicksGenderBirthdayAndInterests() {
        Login login = open();
        // Hands the finished register screen's result back to Login; a first login then opens the
        // personality screen.
        Steps.returnResult(register(login, Steps.newPhone()), login);
        PersonalityAct personality = (PersonalityAct) Steps.follow();
        // Next stays disabled until gender and birthday are both chosen.
        assertFalse(AppDriver.find(personality, "tvNext").isEnabled());
        AppDriver.click(personality, "ivWoman");
        AppDriver.click(personality, "tvBirthday");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May; this is why the stored birth reads
        // "1990-05-20".
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        AppDriver.click(personality, "tvNext");
        CollectInterestAct interests = (CollectInterestAct) Steps.follow();
        ViewGroup grid = (ViewGroup) AppDriver.find(interests, "gvCatogry");
        assertTrue(AppDriver.dump(interests), grid.getChildCount() >= 2);
        // Looks up the checkView id through the activity, then clicks the view with that id inside
        // the first grid cell only, so exactly one interest is picked.
        grid.getChildAt(0).findViewById(AppDriver.find(interests, "checkView").getId()).performClick();
        AppDriver.click(interests, "tvComplete");
        AppDriver.settle(1500);
        synchronized (Steps.store()) {
            JSONObject stored = Steps.store().users.get(user().getUser_id());
            // Tapping ivWoman is stored as gender "2".
            assertEquals("2", stored.getString("gender"));
            assertEquals("1990-05-20", stored.getString("birth"));
            assertFalse(stored.getString("hobby").isEmpty());
        }
    }
}
