/*
 * Invite-friends screen with a search bar in the title. It swaps between the home fragment and a
 * search fragment inside one container. Clearing the search box brings back the home fragment.
 * Pressing the keyboard's search key with text hides the keyboard and passes the query to
 * InviteSearchRunnable. Fragments are created on first use and afterwards only shown or hidden,
 * and currentFragment records which one is visible. initTitleView has to run before
 * initContentView, because initContentView registers listeners on searchBar.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.helper.KeyboardHelper;
import com.valrabex.YueDanBa.R;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 邀请好友首页.
 */
public class InviteFriendsMainAct extends JzydFragmentActivity implements TextWatcher, TextView.OnEditorActionListener {

    private InviteFriendsHomeFra homeFragment;
    private InviteFriendsSearchFra searchFragment;
    /**
     * The fragment currently visible in the container; null until the first fragment is shown.
     */
    private Fragment currentFragment;

    KeyboardHelper helper;
    /**
     * 搜索框.
     */
    FriendSearchInputWidget searchBar;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InviteFriendsMainAct.class);
        activity.startActivity(intent);
    }

    /**
     * Adds the fragment to the container only on first use, shows it and hides the previous one in
     * a single transaction. commitAllowingStateLoss lets the switch go through even after the
     * activity state is saved, though the change may then be lost on restore.
     */
    private void showFragment(Fragment fragment, boolean isAdd) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAdd) {
            transaction.add(R.id.container_view, fragment);
        }
        transaction.show(fragment);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true only when the view actually switched. If home is already current nothing
     * happens, so repeated empty-text events start no new transactions.
     */
    private boolean showHomeFragment() {
        if (!isCurrentFragment(homeFragment)) {
            if (homeFragment == null) {
                homeFragment = InviteFriendsHomeFra.newInstance(this);
                showFragment(homeFragment, true);
            } else {
                showFragment(homeFragment, false);
            }
            setCurrentFragment(homeFragment);
            return true;
        }
        return false;
    }

    private boolean isCurrentFragment(Fragment fragment) {
        // A null fragment never counts as current, so the first call with homeFragment still null
        // reaches the creation branch.
        return currentFragment != null && currentFragment == fragment;
    }

    /**
     * When the search fragment is already current, it just runs the new query and returns false.
     * Otherwise it switches to the fragment, creating it if needed, then searches and returns
     * true.
     */
    boolean showSearchFragment(String searchText) {
        if (isCurrentFragment(searchFragment)) {
            searchFragment.search(searchText);
        } else {
            if (searchFragment == null) {
                searchFragment = InviteFriendsSearchFra.newInstance(this);
                showFragment(searchFragment, true);
            } else {
                showFragment(searchFragment, false);
            }
            setCurrentFragment(searchFragment);
            searchFragment.search(searchText);
            return true;
        }
        return false;
    }

    private void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * 空字符串时 切换回HomeFragment.
     * 
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box, by typing or through onBackPressed, returns to the home fragment.
        if (s.length() == 0) {
            showHomeFragment();
        }
    }

    /**
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void initContentView() {
        // Listeners are registered before the first fragment is shown, and searchBar must already
        // exist from initTitleView.
        searchBar.getSearchInput().setOnEditorActionListener(this);
        searchBar.getSearchInput().addTextChangedListener(this);
        showHomeFragment();
    }

    @Override
    protected void initData() {
        helper = new KeyboardHelper(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new InviteFriendsBackListener(this));
        searchBar = new FriendSearchInputWidget(this);
        addTitleMiddleView(searchBar.getContentView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // Back first clears the search text, which returns to the home fragment through
        // afterTextChanged; back leaves the screen only when the box is already empty.
        if (searchBar.getSearchInput().getText().length() > 0) {
            searchBar.getSearchInput().setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewUtils.createFrameLayout(this, R.id.container_view));
    }

    /**
     * 软键盘搜素按钮点击监听.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed; other actions return false
        // and keep their default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchInput = ViewUtils.getText(searchBar.getSearchInput());
            // Empty input shows a prompt asking for a keyword instead of searching.
            if (StringUtils.isEmpty(searchInput)) {
                showToast("请输入搜索关键词");
            } else {
                // The query is read now and handed to KeyboardHelper with the input view and an
                // InviteSearchRunnable carrying that text.
                helper.hideSoftInput(searchBar.getSearchInput(), new InviteSearchRunnable(this, searchInput));
            }
            return true;
        }
        return false;
    }

    /**
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
