/*
 * Activity that hosts CategoryFra as its content fragment. start launches it from another activity
 * with an explicit intent that carries no extras. Its own init hooks do nothing.
 */
package com.valrabex.YueDanBa.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

public class SearchMainAct extends JzydFragmentActivity {
    public SearchMainAct() {
    }

    public static void start(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, SearchMainAct.class);
        act.startActivity(intent);
    }

    protected void initContentView() {
    }

    protected void initData() {
    }

    protected void initTitleView() {

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentFragment(CategoryFra.class.getName());
    }
}
