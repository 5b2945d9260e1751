/*
 * Handles the category list request for ProductLikesFragment: a result is cast to a category list
 * and opened as the picker, and a failure shows the returned message as a toast.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

/**
 * Categories for the liked-products filter.
 */
class CategoryListCallback extends HttpTask {

    final ProductLikesFragment fragment;

    CategoryListCallback(ProductLikesFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object result) {
        fragment.showCategoryPicker((List<Category>) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        fragment.showToast(msg);
    }
}
