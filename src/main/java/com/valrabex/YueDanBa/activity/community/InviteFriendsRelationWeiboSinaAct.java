/*
 * Hosts the Weibo friends fragment under a title bar whose middle is a search box. Every change to
 * the box's text is forwarded to the fragment's search. initContentView uses the searchBar created
 * in initTitleView and the fragment set in onCreate, so both must already exist when it runs.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.LinearLayout;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.view.SimpleTextWatcher;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 微博好友, with a search box over the list.
 */
public class InviteFriendsRelationWeiboSinaAct extends JzydFragmentActivity {

    private InviteFriendsRelationWeiboSinaFra weiboFragment;
    FriendSearchInputWidget searchBar;

    /**
     * Needs only a calling activity; the screen takes no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InviteFriendsRelationWeiboSinaAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(InviteFriendsRelationWeiboSinaFra.class.getName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        searchBar = new FriendSearchInputWidget(this);
        // The search bar fills the whole middle of the title bar.
        addTitleMiddleView(searchBar.getContentView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initContentView() {
        // The cast depends on onCreate having set InviteFriendsRelationWeiboSinaFra as the content
        // fragment.
        weiboFragment = (InviteFriendsRelationWeiboSinaFra) getContentFragment();
        searchBar.getSearchInput().setHint(R.string.invite_weibo_hint);
        searchBar.getSearchInput().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including clearing the box, and always passes the full
                // current text.
                weiboFragment.search(s.toString());
            }
        });
    }
}
