/*
 * Opens a wish folder's product list. launch passes the folder and the owner id as extras, and
 * onCreate mounts ProductLikesFragment, which reads them and draws its own title bar, so the
 * activity's title is hidden.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 心愿单详情: hosts ProductLikesFragment, which has its own title bar.
 */
public class ProductLikesAct extends JzydFragmentActivity {

    /**
     * @param userId the folder owner's id, "" for the user's own folder
     */
    public static void launch(Activity act, Folder folder, String userId) {
        Intent intent = new Intent();
        intent.setClass(act, ProductLikesAct.class);
        intent.putExtra("folder", folder);
        // An empty userId makes the fragment treat the folder as the user's own and offer editing.
        intent.putExtra("userId", userId);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(ProductLikesFragment.class.getName());
    }

    @Override
    protected void initTitleView() {
        goneTitleView();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }
}
