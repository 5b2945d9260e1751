/*
 * Hosts the four main tabs in one container. Each tab's fragment is built the first time that tab
 * is picked, and after that it is only hidden and shown, so every tab keeps its state. onClick
 * maps the tab views to selectTab, which also restyles the tab row. A receiver registered in
 * onCreate for login, logout and user info broadcasts calls onUserChanged, which refreshes the
 * avatar and drops the personal fragment on logout. A url passed by startWithUrl is routed after
 * the first tab is shown.
 */
package com.valrabex.YueDanBa.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.helper.UrlRouter;
import com.valrabex.YueDanBa.view.MainTabAvatarView;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * description：主界面，首页/分类/社区/我 四个tab
 */
public class MainFraAct extends JzydFragmentActivity implements View.OnClickListener {

    static final int TAB_HOME = 0;
    static final int TAB_CATEGORY = 1;
    static final int TAB_COMMUNITY = 2;
    static final int TAB_PERSONAL = 3;

    /**
     * Indexed by the TAB_ constants; a null slot means that tab's fragment has not been built yet
     * or was removed on logout.
     */
    private final Fragment[] fragments = new Fragment[4];
    private View[] tabViews;
    private TextView personalText;
    private MainTabAvatarView avatarView;
    /**
     * -1 means no tab is shown, so selectTab neither returns early nor hides anything.
     */
    int currentTab = -1;

    private final MainUserReceiver userReceiver = new MainUserReceiver(this);

    public static void startMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainFraAct.class));
    }

    /**
     * The url (from the splash ad) is routed once the main screen is up.
     */
    public static void startWithUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, MainFraAct.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_HOME:
                return HomeFra.newInstance(this);
            case TAB_CATEGORY:
                return new CategoryFra();
            case TAB_COMMUNITY:
                return new CommunityFra();
            default:
                return new PersonalFra();
        }
    }

    void selectTab(int tab) {
        // 未登录时"我"进入登录
        if (tab == TAB_PERSONAL && !LoginChecker.isLoggedIn()) {
            Login.start(this);
            return;
        }
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            ft.hide(fragments[currentTab]);
        }
        // Each fragment is added once; later visits show the instance kept in fragments.
        if (fragments[tab] == null) {
            fragments[tab] = createTabFragment(tab);
            ft.add(R.id.flMainContent, fragments[tab]);
        } else {
            ft.show(fragments[tab]);
        }
        // Allowing state loss lets the change commit even after the activity has saved its state,
        // as when a logout broadcast arrives while it is in the background.
        ft.commitAllowingStateLoss();
        currentTab = tab;
        // tabViews must already be filled by initContentView. Only the personal tab is not a
        // CheckedTextView, so its avatar and label are styled instead; picking tab 3 makes views 0
        // to 2 gray and the personal label black.
        for (int i = 0; i < tabViews.length; i++) {
            boolean selected = i == tab;
            int color = getResources().getColor(selected ? R.color.app_text_black : R.color.app_text_gray);
            if (tabViews[i] instanceof CheckedTextView) {
                ((CheckedTextView) tabViews[i]).setChecked(selected);
                ((CheckedTextView) tabViews[i]).setTextColor(color);
            } else {
                avatarView.setSelected(selected);
                personalText.setTextColor(color);
            }
        }
    }

    void updateAvatar() {
        User user = BanTangApp.getUserPrefs().getUser();
        // Logged out, the avatar slot falls back to the default icon.
        if (user.isLogin()) {
            avatarView.loadAvatar(user.getAvatar());
        } else {
            avatarView.showDefaultIcon();
        }
    }

    /**
     * login / logout / user.change.info
     */
    void onUserChanged(Intent intent) {
        updateAvatar();
        // 退出登录后移除"我"的页面
        if ((BanTangApp.ACTION_PREFIX + "logout").equals(intent.getAction()) && fragments[TAB_PERSONAL] != null) {
            Fragment personal = fragments[TAB_PERSONAL];
            // Clearing the slot before the remove means the first visit after a new login builds a
            // fresh fragment for the new user.
            fragments[TAB_PERSONAL] = null;
            getSupportFragmentManager().beginTransaction().remove(personal).commitAllowingStateLoss();
            if (currentTab == TAB_PERSONAL) {
                // With -1, selectTab skips the hide step for the removed fragment and switches to
                // home, which onCreate already built.
                currentTab = -1;
                selectTab(TAB_HOME);
            }
        }
    }

    private void routeUrl(String url) {
        // An empty url does nothing; a url that UrlRouter.routeUrl does not handle opens through
        // the webview route instead.
        if (!StringUtils.isEmpty(url) && !UrlRouter.routeUrl(this, url)) {
            UrlRouter.route(this, "webview", url, "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabHome:
                selectTab(TAB_HOME);
                break;
            case R.id.tabCategory:
                selectTab(TAB_CATEGORY);
                break;
            case R.id.tabCommunity:
                selectTab(TAB_COMMUNITY);
                break;
            case R.id.tabPersonal:
                selectTab(TAB_PERSONAL);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContentView() {
        tabViews = new View[]{findViewById(R.id.tabHome), findViewById(R.id.tabCategory),
                findViewById(R.id.tabCommunity), findViewById(R.id.tabPersonal)};
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        avatarView = (MainTabAvatarView) findViewById(R.id.aivMainTabAvatar);
        personalText = (TextView) findViewById(R.id.tvMainTabPersonal);
        updateAvatar();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        goneTitleView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent(true, true);
        setContentView(R.layout.act_main);
        // Home is picked before the receiver is registered and before the url is routed, so a
        // routed screen opens over a main screen that already shows home.
        selectTab(TAB_HOME);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BanTangApp.ACTION_PREFIX + "login");
        filter.addAction(BanTangApp.ACTION_PREFIX + "logout");
        filter.addAction(BanTangApp.ACTION_PREFIX + "user.change.info");
        registerReceiver(userReceiver, filter);
        routeUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the receiver holds this activity.
        unregisterReceiver(userReceiver);
        super.onDestroy();
    }
}
