/*
 * Shows categories in a two-column grid and opens a topic list for the tapped category. initData
 * creates the adapter, initContentView binds it to the grid, and onActivityCreated sets the layout
 * and calls executeFrameCacheAndRefresh. getHttpParamsOnFrameExecute asks for a Category list, and
 * whatever reaches invalidateContent is cast to that list and put into the adapter.
 */
package com.valrabex.YueDanBa.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.activity.topic.TopicListAct;
import com.valrabex.YueDanBa.adapter.search.CategoryAdapter;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

/**
 * description：分类列表
 */
public class CategoryFra extends BtHttpFrameVFragment implements View.OnClickListener, AdapterListener, Dimens {

    /**
     * 分类列表
     */
    private GridView gridView;

    /**
     * 分类列表适配器
     */
    private CategoryAdapter categoryAdapter;

    /**
     * @param position 选中分类列表项位置
     * @param sender   点击的视图
     * @description 点击分类列表项后处理事件
     */
    @Override
    public void onItemClick(int position, View sender) {
        Category category = categoryAdapter.getItem(position);
        // A null item is skipped, so nothing opens and no event is sent.
        if (category != null) {
            TopicListAct.startWithCategory(getActivity(), categoryAdapter.getItem(position));
            onUmengEvent("click_ClassificationThumb");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 填充列表数据
     *
     * @param categoryList 要填充的数据列表
     * @return 是否填充数据成功
     */
    protected boolean applyCategories(List<Category> categoryList) {
        categoryAdapter.setItems(categoryList);
        categoryAdapter.notifyDataSetChanged();
        // The result is true only when the adapter holds items after the update. An empty list
        // gives false.
        return !categoryAdapter.isEmpty();
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... flag) {
        return new HttpParams(CommonApi.fetchCategoryList(), Category.class);
    }

    @Override
    protected void initContentView() {
        gridView = (GridView) findViewById(R.id.gridCategory);
        gridView.setNumColumns(2);
        // categoryAdapter is created in initData, so it must already exist when this binding runs.
        gridView.setAdapter(categoryAdapter);
    }

    @Override
    protected void initData() {
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setItemViewListener(this);
    }

    @Override
    protected void initTitleView() {
        setTitleViewSupportStatusBarTrans(true, false);
        View titleView = getActivity().getLayoutInflater().inflate(R.layout.act_main_category_header, null);
        // onClick in this class is empty, so taps on the header currently do nothing.
        titleView.setOnClickListener(this);

        addTitleMiddleView(titleView);
    }

    @Override
    protected boolean invalidateContent(Object obj) {
        // The cast is unchecked. An object that is not a list fails here with a
        // ClassCastException.
        return applyCategories((List<Category>) obj);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_main_category);
        executeFrameCacheAndRefresh();
    }

}
