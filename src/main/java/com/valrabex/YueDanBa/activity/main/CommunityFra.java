/*
 * Community tab with two child lists, switched from tabs in this fragment's title bar.
 * initTitleView inflates the tabs, initContentView shows the choice list, and switchTo hides one
 * child, shows or adds the other and recolours the tabs. The follow list needs a login; without
 * one the login screen opens instead, and a later login broadcast makes CommunityLoginReceiver
 * post the switch. Child titles are hidden after each switch made while resumed, and again on
 * every start.
 */
package com.valrabex.YueDanBa.activity.main;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rentalor.activity.ExFragment;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.fragment.community.ChoiceFra;
import com.valrabex.YueDanBa.fragment.community.FollowFra;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.lib.activity.JzydFragment;

/**
 * description：社区tab，精选 / 关注
 */
public class CommunityFra extends JzydFragment implements View.OnClickListener {

    /**
     * Package-private because CommunityLoginReceiver posts its delayed tab switch on this view.
     */
    View choiceTab;
    private View followTab;
    private ChoiceFra choiceFra;
    private FollowFra followFra;

    /**
     * 登录后切换到关注
     */
    private final CommunityLoginReceiver loginReceiver = new CommunityLoginReceiver(this);

    /**
     * hide is null on the first switch, before the other child exists; show is added to the
     * content frame only once and after that only shown.
     */
    private void switchTo(ExFragment show, ExFragment hide) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (hide != null) {
            ft.hide(hide);
        }
        if (show.isAdded()) {
            ft.show(show);
        } else {
            ft.add(R.id.flCommunityContent, show);
        }
        // Allowing state loss lets a switch that arrives after the state was saved, such as the
        // delayed one after login, go through instead of throwing.
        ft.commitAllowingStateLoss();
        // This compares references, so any shown fragment other than choiceFra marks the follow
        // tab as selected.
        boolean choice = show == choiceFra;
        setTabSelected(choiceTab, choice);
        setTabSelected(followTab, !choice);
        if (isResumed()) {
            // Runs the transaction now so a newly added child has its decor view before its title
            // is hidden; when the fragment is not resumed, onStart does the hiding later.
            getChildFragmentManager().executePendingTransactions();
            goneChildTitle(show);
        }
    }

    private void setTabSelected(View tab, boolean selected) {
        tab.setSelected(selected);
        ((TextView) tab).setTextColor(getResources().getColor(selected ? R.color.app_text_black : R.color.app_text_gray));
    }

    /**
     * The tabs sit in this fragment's title bar; the lists show none of their own.
     */
    private void goneChildTitle(ExFragment fra) {
        if (fra != null && fra.getExDecorView() != null) {
            fra.getExDecorView().goneTitleView();
        }
    }

    /**
     * choiceFra is created once and kept, so going back to the tab reuses the same instance and
     * its state.
     */
    void selectChoiceTab() {
        if (choiceFra == null) {
            choiceFra = new ChoiceFra();
        }
        switchTo(choiceFra, followFra);
    }

    void selectFollowTab() {
        // Without a login the tabs stay as they were and only the login screen opens.
        if (!LoginChecker.isLoggedIn()) {
            Login.start(getActivity());
            return;
        }
        if (followFra == null) {
            followFra = new FollowFra();
        }
        switchTo(followFra, choiceFra);
    }

    @Override
    public void onClick(View v) {
        if (v == choiceTab) {
            selectChoiceTab();
        } else if (v == followTab) {
            selectFollowTab();
        }
    }

    @Override
    protected void initContentView() {
        // This uses choiceTab, so initTitleView must already have inflated the tabs when it runs.
        selectChoiceTab();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        setTitleViewSupportStatusBarTrans(true, false);
        View tabView = getActivity().getLayoutInflater().inflate(R.layout.act_main_community_tab, null);
        choiceTab = tabView.findViewById(R.id.tvChoiceTab);
        followTab = tabView.findViewById(R.id.tvFollowTab);
        choiceTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        addTitleMiddleView(tabView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_main_community);
        registerReceiver(loginReceiver, new IntentFilter(BanTangApp.ACTION_PREFIX + "login"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Either child can still be null here; goneChildTitle skips null.
        goneChildTitle(choiceFra);
        goneChildTitle(followFra);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
