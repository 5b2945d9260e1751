/*
 * Handles a paged request for the choice post list. Results are appended straight into the post
 * adapter's data. A short or empty page marks the choice list as ended. Every outcome clears the
 * list view's loading flag and refreshes its footer, so another page can be requested.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

class ChoiceListMoreTask extends HttpTask {
    final TopicInfoFra fragment;
    final boolean isLoadMore;

    ChoiceListMoreTask(TopicInfoFra fragment, Class clazz, boolean isLoadMore) {
        super(clazz);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    public void handleChoiceList(ChoiceList choiceList){
        if (choiceList != null && !CollectionUtil.isEmpty(choiceList.getList())) {
            if(fragment.postAdapter.getData()!=null)
                fragment.postAdapter.getData().addAll(choiceList.getList());
            // A page shorter than pageSize means nothing is left: with pageSize 20, a page of 7
            // items sets choiceListEnd. A non-null empty page ends the list too, while a null
            // result leaves it open.
            if (CollectionUtil.size(choiceList.getList()) < fragment.pageSize) {
                fragment.topicPaginator.choiceListEnd = true;
            }
        } else if (choiceList != null) {
            fragment.topicPaginator.choiceListEnd = true;
        }
        fragment.postListView.isLoadingMore = false;
        fragment.postListView.refreshFooter();
    }

    @Override
    public void onTaskResult(Object t) {
        handleChoiceList((ChoiceList) t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
        fragment.postListView.isLoadingMore = false;
        fragment.postListView.refreshFooter();
    }

    @Override
    public void onTaskSuccess(HttpResponse pResponse) {
        super.onTaskSuccess(pResponse);

        // Only an initial request, not a load-more one, that returns an empty list shows the empty
        // view.
        if (!isLoadMore && CollectionUtil.isEmpty(((ChoiceList)pResponse.getData()).getList())) {
            fragment.postListView.showEmptyView();
        }
        fragment.postAdapter.notifyDataSetChanged();
        fragment.postListView.isLoadingMore = false;
        fragment.postListView.refreshFooter();
    }
}
