/*
 * Opens the message list for one message type and hosts MessageListFra. The type arrives either as
 * a "type" extra from startWithType and its shortcuts, or as the "id" query parameter of a URI
 * from startFromUri. parseTypeFromUri copies that parameter into the same extra. A signed-out user
 * is sent to login on create, and the screen closes on return if the user is still signed out.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class MessageListAct extends JzydFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so the type from a URI is already in the extra before the fragment is set.
        parseTypeFromUri(getIntent());
        setContentFragment(MessageListFra.class.getName());
        checkLogin();
    }

    private void checkLogin() {
        if (!BanTangApp.getUserPrefs().getUser().isLogin()) {
            Login.start(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On any return to this screen, such as coming back from login, a still signed-out user
        // closes the list.
        if (!BanTangApp.getUserPrefs().getUser().isLogin()) {
            finish();
        }
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack(titleForType(getIntent().getStringExtra("type"))));
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    private static void parseTypeFromUri(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            intent.putExtra("type", StringUtils.filterNull(uri.getQueryParameter("id")));
        }
    }

    private String titleForType(String type) {
        // Types 3 and 4 share the comment title, and null or any unlisted value gets the generic
        // list title. For example, "6" gives the likes title and "5" gives the generic one.
        return "1".equals(type) ? "新的通知" : "2".equals(type) ? "新的粉丝" : ("4".equals(type) || "3".equals(type)) ? "新的评论" : "6".equals(type) ? "新的喜欢" : "8".equals(type) ? "新的奖励" : "消息列表";
    }

    public static void startWithType(Activity act, String id) {
        Intent intent = new Intent();
        intent.setClass(act, MessageListAct.class);
        intent.putExtra("type", id);
        act.startActivity(intent);
    }

    public static void startNewNotice(Activity act) {
        startWithType(act, "1");
    }

    public static void startNewFans(Activity act) {
        startWithType(act, "2");
    }

    public static void startNewComment(Activity act) {
        startWithType(act, "4");
    }

    public static void startNewLike(Activity act) {
        startWithType(act, "6");
    }

    public static void startNewReward(Activity act) {
        startWithType(act, "8");
    }

    public static void startFromUri(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.setClass(activity, MessageListAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }
}
