/*
 * Lists recommended apps passed in by the caller. start puts the list under the "recommends"
 * extra, and initData reads it back under the same key into a RecommendAdapter on a ListView built
 * in code. A click on an item goes to RecAppItemClickListener.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.activity.ExActivity;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.adapter.recommend.RecommendAdapter;
import com.valrabex.YueDanBa.bean.setting.Recommend;

import java.util.ArrayList;

/**
 * 推荐应用
 *
 */
public class RecAppAct extends ExActivity {

    private ListView listView;
    /**
     * Package-visible so RecAppItemClickListener can look up the clicked item.
     */
    RecommendAdapter adapter;

    public static void start(Activity activity, ArrayList<Recommend> recommends) {
        Intent intent = new Intent();
        intent.setClass(activity, RecAppAct.class);
        // ArrayList is Serializable, so the list travels as a serializable extra; its Recommend
        // items must be serializable too.
        intent.putExtra("recommends", recommends);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is this list alone; no layout resource is used.
        listView = ViewUtils.createListView(this, 819);
        setContentView(listView);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("推荐应用");
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {
        adapter = new RecommendAdapter();
        adapter.setItemViewListener(new RecAppItemClickListener(this));
        adapter.setItems((ArrayList<Recommend>) getIntent().getSerializableExtra("recommends"));
        listView.setAdapter(adapter);
    }
}
