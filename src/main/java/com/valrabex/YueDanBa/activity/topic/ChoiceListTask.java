/*
 * Loads the topic's post list, first page or a further page, and keeps the fragment's shared state
 * in step. postInfos holds every loaded post, the two tab widgets are built on the first non-empty
 * page, and end-of-list flags stop further paging. handleChoiceList fills that state, then
 * onTaskSuccess pushes postInfos into the post adapter and sets the empty and bottom views by the
 * header's current tab. Each callback returns at once if the activity is finishing; otherwise it
 * clears both list views' loading flags.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.view.widget.PostTabWidget;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

class ChoiceListTask extends HttpTask {
    final TopicInfoFra fragment;
    final boolean isLoadMore;

    ChoiceListTask(TopicInfoFra fragment, Class clazz, boolean isLoadMore) {
        super(clazz);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    public void handleChoiceList(ChoiceList choiceList){
        if (fragment.isActivityFinishing()) {
            return;
        }
        if (choiceList != null && !CollectionUtil.isEmpty(choiceList.getList())) {
            if (!isLoadMore) {
                fragment.postInfos = choiceList.getList();
                // The widgets are created only once. The header copy goes into the post list. A
                // second copy is added as an overlay just below the title bar and hidden. Both
                // report to the same pagerListener.
                if(fragment.topicPaginator==null) {
                    fragment.topicPaginator = new PostTabWidget(fragment.getActivity());
                    fragment.postPaginator = new PostTabWidget(fragment.getActivity());
                    fragment.topicPaginator.setTabTitles(new String[]{"精选", "最新"});
                    fragment.postPaginator.setTabTitles(new String[]{"精选", "最新"});
                    android.widget.FrameLayout.LayoutParams postsPaginatorParams = DecorLayoutUtils.createFrameParams();
                    postsPaginatorParams.topMargin = fragment.getExDecorView().getTitleViewHeight();
                    fragment.getExDecorView().addOverlayView(fragment.postPaginator.getContentView(), postsPaginatorParams);
                    fragment.postPaginator.gone();
                    fragment.postListView.addHeaderView(fragment.topicPaginator.getContentView());
                    fragment.topicPaginator.setTabListener(fragment.pagerListener);
                    fragment.postPaginator.setTabListener(fragment.pagerListener);
                }
                fragment.postAdapter.setData(choiceList.getList());
                fragment.postAdapter.notifyDataSetChanged();
            } else {
                // A later page is appended. A short page, say 5 items with pageSize 20, marks both
                // the tab widget and topicListView as ended. This branch relies on topicPaginator
                // built by an earlier first page.
                if (fragment.postInfos != null)
                    fragment.postInfos.addAll(choiceList.getList());
                if (choiceList.getList().size() < fragment.pageSize) {
                    fragment.topicPaginator.newListEnd = true;
                    fragment.topicListView.isLoadEnd = true;
                }
            }
        } else if (choiceList != null) {
            // topicPaginator can still be null here when the very first page comes back empty.
            if (fragment.topicPaginator != null)
                fragment.topicPaginator.newListEnd = true;
            fragment.topicListView.isLoadEnd = true;
        }

        fragment.topicListView.isLoadingMore = false;
        fragment.postListView.isLoadingMore = false;
        fragment.postListView.refreshFooter();
    }

    @Override
    public void onTaskResult(Object t) {
        handleChoiceList((ChoiceList) t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
        if (fragment.isActivityFinishing()) {
            return;
        }
        fragment.topicListView.isLoadingMore = false;
        fragment.postListView.isLoadingMore = false;
        fragment.postListView.refreshFooter();
    }

    @Override
    public void onTaskSuccess(HttpResponse pResponse) {
        if (fragment.isActivityFinishing()) {
            return;
        }
        super.onTaskSuccess(pResponse);

        // After any response the adapter shows postInfos. On a first load, an empty list shows the
        // empty view only when the header is on tab 2. A non-empty list shows the bottom view on
        // tab 1 and sets isFirstLoad, which the tab listener reads later.
        fragment.postAdapter.setData(fragment.postInfos);
        if (!isLoadMore && CollectionUtil.isEmpty(fragment.postInfos)) {
            if(fragment.headerView.getCurrentTab()==2){
                fragment.topicListView.showEmptyView();
            }
        } else if(!isLoadMore && !CollectionUtil.isEmpty(fragment.postInfos)){
            if(fragment.headerView.getCurrentTab()==1) {
                ViewUtils.showView(fragment.postBottomView);
            }
            fragment.isFirstLoad=true;
        }
        fragment.postAdapter.notifyDataSetChanged();

        fragment.topicListView.isLoadingMore = false;
        fragment.postListView.isLoadingMore = false;
        fragment.postListView.refreshFooter();
    }
}
