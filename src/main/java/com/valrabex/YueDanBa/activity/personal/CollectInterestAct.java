package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * Interest picker opened with gender and birthday. Back does nothing here.
 */
public class CollectInterestAct extends JzydFragmentActivity {

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    // Back is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * The extra keys must match the ones the fragment reads from its arguments on submit.
     */
    public static void startCollectInterest(Activity activity, String gender, String birthday) {
        Intent it = new Intent();
        it.setClass(activity, CollectInterestAct.class);
        it.putExtra("gender", gender);
        it.putExtra("birthday", birthday);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(CollectInterestAct$CollectInterestFra.class.getName());
    }
}
