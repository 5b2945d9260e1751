/*
 * Opens another user's page by id, taken either from a direct call or from the id query parameter
 * of a link. Only the userId extra is passed on. onCreate attaches OtherPesonalFra as the whole
 * content, and the activity keeps no title bar or content views of its own.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.YueDanBa.fragment.OtherPesonalFra;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * Another user's page; OtherPesonalFra reads the "userId" extra and draws its own title bar.
 */
public class OtherPesonalCenter extends JzydFragmentActivity {

    /** name and avatar are shown from the loaded profile, not from here. */
    public static void start(Activity activity, String userId, String name, String avatar) {
        Intent intent = new Intent(activity, OtherPesonalCenter.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /** bantang://.../users/detail?id= */
    public static void startByUri(Activity activity, String uri) {
        // A link without an id parameter gives a null userId extra, because getQueryParameter
        // returns null for a missing key.
        start(activity, Uri.parse(uri).getQueryParameter("id"), "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(OtherPesonalFra.class.getName());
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
