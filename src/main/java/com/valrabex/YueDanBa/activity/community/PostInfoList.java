/*
 * Opens TagPostListFra for one tag, with the tag's name as this screen's title. The extras carry
 * the name for the title and the id for the list. onStart hides the fragment's own title bar,
 * leaving only this activity's.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.activity.ExFragment;
import com.valrabex.YueDanBa.fragment.community.TagPostListFra;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * Posts of one tag; TagPostListFra reads the "tagId" extra.
 */
public class PostInfoList extends JzydFragmentActivity {

    public static void start(Context context, String tagName, String tagId) {
        // A plain Context is enough here, since no result is expected back.
        Intent intent = new Intent(context, PostInfoList.class);
        intent.putExtra("tagName", tagName);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(TagPostListFra.class.getName());
    }

    @Override
    protected void onStart() {
        // Runs on every start, once the fragment's decor view exists.
        super.onStart();
        // the list draws no title of its own; this screen's title is the tag
        ((ExFragment) getContentFragment()).getExDecorView().goneTitleView();
    }

    @Override
    protected void initTitleView() {
        // The title comes from the "tagName" extra that start puts in.
        addTitleMiddleTextViewWithBack(getIntent().getStringExtra("tagName"));
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }
}
