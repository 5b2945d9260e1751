/*
 * Shows a list of Author objects passed in the "likes" extra. onCreate builds a bare list view
 * with id lv. initData fills an AuthorAdapter from the extra and sends row clicks to
 * PersonalLikeClickListener. initContentView attaches the adapter, so initData has to run first.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.AuthorAdapter;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked a post or a product; a row opens that user's page.
 */
public class PeasonalLikeAct extends JzydActivity {

    AuthorAdapter adapter;

    public static void start(Activity activity, ArrayList<Author> likes) {
        Intent intent = new Intent(activity, PeasonalLikeAct.class);
        // The list travels as a Serializable extra, so every Author in it must be serializable at
        // runtime.
        intent.putExtra("likes", likes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewUtils.createListView(this, R.id.lv));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        adapter = new AuthorAdapter("");
        // A missing extra gives null here. The unchecked cast relies on start having stored an
        // ArrayList of Author.
        adapter.setItems((List<Author>) getIntent().getSerializableExtra("likes"));
        adapter.setItemViewListener(new PersonalLikeClickListener(this));
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack("喜欢的人"));
    }

    @Override
    protected void initContentView() {
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
    }
}
