/*
 * Signs a user in either by phone and password or through a QQ, Weixin or Weibo authorization, and
 * brings every path to one server step. Each button first shows the shared progress dialog. The
 * phone path posts task 1 directly. The third-party paths end with a handler message (what 1, 2 or
 * 3), whose matching loginWith method passes the account to LoginController for task 2. Weibo
 * authorization comes back through onActivityResult under REQUEST_WEIBO, which stores weiboToken
 * before the profile is fetched, and the register and forget screens return through the same
 * method. The package-private helpers below are called from the result callbacks for the login
 * type, the Weibo profile link, the one-time share and the first-login flow.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.rentalor.http.task.HttpTask;
import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.personal.PersonalityAct;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.helper.CommunityShareInfo;
import com.valrabex.YueDanBa.weibo.BantangWeibo;
import com.valrabex.YueDanBa.wxapi.WXEntryActivity;
import com.valrabex.YueDanBa.wxapi.WeixinPersonalInfo;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.auth.AccountAuth;
import com.valrabex.lib.zshare.account.QqAccount;
import com.valrabex.lib.zshare.account.ShareAccount;
import com.valrabex.lib.zshare.account.WeixinAccount;
import com.valrabex.lib.zshare.weixin.WeixinAuthHelper;

/**
 * 登录: 手机号+密码, QQ / 微信 / 微博授权登录, 以及注册和找回密码的入口.
 */
public class Login extends JzydActivity implements View.OnClickListener {

    static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    static final String WEIBO_REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

    /** 1 is used by register and forget (OpenRegisterListener, OpenForgetListener). */
    private static final int REQUEST_WEIBO = 2;

    /** what 1 QQ profile, 2 Weibo user, 3 Weixin profile */
    final Handler handler = new LoginHandler(this);
    /**
     * Created in onCreate. The QQ button logs in through it, and loginWithQQ reads the open id
     * from its token, so it must be the same instance for both steps.
     */
    QQAuth qqAuth;
    /**
     * loginWithWeibo dereferences it, so it must be set before handler message 2 is handled. While
     * it is null, loginWithWeiboInfo sends no update.
     */
    com.sina.weibo.sdk.openapi.models.User sinaUser;
    /**
     * Must be set before handler message 3, since loginWithWeixin reads the nickname, open id and
     * avatar from it.
     */
    WeixinPersonalInfo weixinInfo;
    /**
     * Stays null until a Weibo authorization returns RESULT_OK. While it is null, shareAppOnce
     * does nothing.
     */
    private Oauth2AccessToken weiboToken;
    /**
     * Holds the type of the running third-party request, which handleThirdPartyUser saves once the
     * answer arrives.
     */
    private LoginController controller;
    private EditText phoneEdit;
    private EditText passwordEdit;
    /**
     * Created by the first showLoading and reused for every later one.
     */
    private ProgressDialog loadingDialog;

    /**
     * Starts this screen with startActivity rather than for a result, so the caller gets no result
     * from it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, Login.class);
        activity.startActivity(intent);
    }

    /** 微信用户信息 (sns/userinfo), answered as plain JSON. */
    public static HttpRequest buildUserInfoRequest(String accessToken, String openId) {
        // Builds a GET on AppConfig.mainHostUrl with the Weixin access token and open id as query
        // parameters. Neither value is checked here.
        HttpRequest request = HttpRequest.get(AppConfig.mainHostUrl, "sns/userinfo");
        request.addParam("access_token", accessToken);
        request.addParam("openid", openId);
        return request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before any click, because both the QQ button and loginWithQQ use it.
        qqAuth = QQAuth.createInstance(QQ_APP_ID, this);
        controller = new LoginController(this);
        setContentView(R.layout.act_login);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getString(R.string.login_title));
    }

    @Override
    protected void initContentView() {
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.tvLoginQQ).setOnClickListener(this);
        findViewById(R.id.tvLoginWeixin).setOnClickListener(this);
        findViewById(R.id.tvLoginWeibo).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(new OpenRegisterListener(this));
        findViewById(R.id.tvForget).setOnClickListener(new OpenForgetListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                loginByPhone();
                break;
            case R.id.tvLoginQQ:
                // Each third-party branch shows the dialog first. It stays up until a callback,
                // the handler or onActivityResult dismisses it.
                showLoading();
                qqAuth.login(this, "all", new QqLoginListener(this));
                onUmengEvent("click_LoginQQ");
                break;
            case R.id.tvLoginWeixin:
                showLoading();
                // The token callback is registered before the Weixin screen starts, so it is in
                // place when the token comes back.
                WeixinAuthHelper.getInstance(this).setTokenCallback(new WeixinTokenCallback(this));
                WXEntryActivity.startActivity(this, true);
                onUmengEvent("click_LoginWeixin");
                break;
            case R.id.tvLoginWeibo:
                showLoading();
                // The authorization result returns to onActivityResult under REQUEST_WEIBO.
                BantangWeibo.start(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, false, REQUEST_WEIBO);
                onUmengEvent("click_LoginWeibo");
                break;
        }
    }

    private void loginByPhone() {
        // The phone is trimmed but the password is taken as typed, so spaces in the password
        // count. An empty phone is reported before an empty password, and either one stops the
        // request.
        String phone = ViewUtils.getText(phoneEdit).trim();
        String password = ViewUtils.getText(passwordEdit);
        if (StringUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_empty);
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast(R.string.toast_password_empty);
            return;
        }
        showLoading();
        // Task id 1 is the phone login. Third-party logins use id 2 through LoginController.
        executeHttpTask(1, ApiRequests.loginUser(phone, password, AccountAuth.sign(phone, phone)),
                new LoginActCallback(this, User.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEIBO) {
            if (resultCode == RESULT_OK && data != null) {
                // The token is parsed from the result extras. The Weibo uid must be a decimal
                // number, because Long.parseLong throws NumberFormatException otherwise.
                weiboToken = Oauth2AccessToken.parseAccessToken(data.getExtras());
                new UsersAPI(this, WEIBO_APP_KEY, weiboToken).show(Long.parseLong(weiboToken.getUid()),
                        new WeiboUserInfoListener(this));
            } else {
                // A cancelled or empty Weibo result only closes the dialog.
                dismissLoading();
            }
        } else if (resultCode == RESULT_OK && BanTangApp.getUserPrefs().getUser().isLogin()) {
            // RegisterAct logged the new user in
            handleFirstLogin();
            // handleFirstLogin may start PersonalityAct just before this screen finishes, so a
            // first-time user lands in that flow.
            finish();
        }
    }

    /**
     * A second call while the dialog is up changes nothing, because show is skipped when the
     * dialog is already showing.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.login_loading));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing before the first showLoading or once the dialog is closed, so every failure
     * path may call it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The callbacks send com.valrabex.bantang.login themselves (BanTangApp.sendAction). */
    void notifyLoginChanged() {
    }

    /** The callbacks send com.valrabex.bantang.login themselves (BanTangApp.sendAction). */
    void sendLoginBroadcast() {
    }

    /**
     * The QQ nickname is sent both as the user name and as the nickname. The open id comes from
     * qqAuth and the access token from QqAccount. Example: the profile {nickname: A,
     * figureurl_qq_2: B} posts oauth type "1" with name A, nickname A and avatar B.
     */
    final void loginWithQQ(String nickname, String avatar) {
        controller.oauth(LoginController.TYPE_QQ, nickname, qqAuth.getQQToken().getOpenId(), nickname,
                QqAccount.get(this).getAccessToken(), avatar);
    }

    /**
     * Uses sinaUser.id as the user id, screen_name as both names, avatar_large as the avatar and
     * the token held in weiboToken.
     */
    final void loginWithWeibo() {
        controller.oauth(LoginController.TYPE_WEIBO, sinaUser.screen_name, sinaUser.id, sinaUser.screen_name,
                weiboToken.getToken(), sinaUser.avatar_large);
    }

    /**
     * The access token comes from WeixinAccount, not from weixinInfo.
     */
    final void loginWithWeixin() {
        controller.oauth(LoginController.TYPE_WEIXIN, weixinInfo.getNickname(), weixinInfo.getOpenid(),
                weixinInfo.getNickname(), WeixinAccount.get(this).getAccessToken(),
                weixinInfo.getHeadimgurl());
    }

    /** The login type of the account just signed in. */
    void handleThirdPartyUser(User user) {
        // Saves controller.loginType, which is the type of the last oauth call, as the user's
        // login type.
        BanTangApp.getUserPrefs().setLoginType(controller.loginType);
    }

    /** After a Weibo login the user's Weibo page goes to the profile (user/update). */
    void loginWithWeiboInfo(User user) {
        if (sinaUser == null) {
            // Returns without a request when no Weibo profile was loaded, as happens after a QQ or
            // Weixin login.
            return;
        }
        // not bound to this screen, which finishes next
        HttpTask task = new HttpTask(ApiRequests.updateUser(user.getAccess_token(), "", "", "", "", "", "", "",
                "http://weibo.com/u/" + sinaUser.id, "", "", "", "", "", ""));
        // The update fills only the Weibo page link built from sinaUser.id and sends every other
        // field as an empty string. Its answer goes to LoginResultCallback.
        task.setListener(new LoginResultCallback(this, Result.class));
        task.execute();
    }

    /** Tells the Weibo friends about the app, once per install. */
    void shareAppOnce() {
        // Skipped when there is no Weibo token or when the preference shows the share was already
        // made.
        if (weiboToken == null || BanTangApp.getUserPrefs().isShareWeibo()) {
            return;
        }
        // The flag is set before the post is sent, so a post that fails is not tried again.
        BanTangApp.getUserPrefs().setShareWeibo(true);
        // Posts the share text from CommunityShareInfo as a status, with the three remaining
        // arguments null.
        new StatusesAPI(this, WEIBO_APP_KEY, weiboToken).update(CommunityShareInfo.getShareText(), null, null, null);
    }

    /** A first login goes on to gender and birthday, then the interests. */
    void handleFirstLogin() {
        // Compares against the constant "1", so a null is_first_login counts as not first.
        if ("1".equals(BanTangApp.getUserPrefs().getUser().getIs_first_login())) {
            PersonalityAct.start(this);
        }
    }

    void sendWeixinMessage(ShareAccount info, String content, byte[] image) {
        // A new IWXAPI is created and registered with WEIXIN_APP_ID on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, true);
        api.registerApp(WEIXIN_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = CommunityShareInfo.getShareUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = getString(R.string.share_app_title);
        message.description = content;
        message.thumbData = image;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // WXSceneTimeline posts to the Weixin Moments feed rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing before the window goes away.
        dismissLoading();
        // Removes pending profile messages so no loginWith call runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
