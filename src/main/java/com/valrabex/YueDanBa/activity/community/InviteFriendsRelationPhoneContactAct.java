/*
 * Phone-contact friend screen: one content fragment shows the contacts, and a search box in the
 * title filters them as the user types. onCreate installs the fragment, and initContentView
 * fetches it and attaches the text listener. Every text change, including clearing the box, is
 * passed to the fragment's search.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.rentalor.helper.KeyboardHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 通讯录好友.
 */
public class InviteFriendsRelationPhoneContactAct extends JzydFragmentActivity implements TextWatcher {

    /**
     * 通讯录FRA.
     */
    private InviteFriendsRelationPhoneContactFra contactFragment;

    KeyboardHelper helper;
    /**
     * 搜索框.
     */
    FriendSearchInputWidget searchBar;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InviteFriendsRelationPhoneContactAct.class);
        activity.startActivity(intent);
    }

    /**
     * 监听editext文字变化 执行搜索任务.
     * 
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on each edit with the full current text, so an empty string is sent too. It depends
        // on contactFragment having been set in initContentView.
        contactFragment.search(editable.toString());
    }

    /**
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void initContentView() {
        // The fragment installed in onCreate is fetched here and kept for afterTextChanged.
        contactFragment = (InviteFriendsRelationPhoneContactFra) getContentFragment();
        searchBar.getSearchInput().addTextChangedListener(this);
        // The hint tells the user that this box searches phone-contact friends.
        searchBar.getSearchInput().setHint("搜索通讯录好友");
    }

    @Override
    protected void initData() {
        helper = new KeyboardHelper(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new PhoneContactBackListener(this));
        searchBar = new FriendSearchInputWidget(this);
        addTitleMiddleView(searchBar.getContentView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(InviteFriendsRelationPhoneContactFra.class.getName());
    }

    /**
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
