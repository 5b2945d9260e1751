/*
 * Opens the sign-in screen: start() launches this activity, onCreate() makes SignInFra the whole
 * content, and the base title bar is hidden because the fragment draws its own.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 签到; SignInFra draws its own title bar.
 */
public class SignInAct extends JzydFragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SignInAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(SignInFra.class.getName());
    }

    @Override
    protected void initTitleView() {
        // Hidden rather than filled, so the fragment's own title bar is the only one shown.
        goneTitleView();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }
}
