/*
 * Switches the subject list between its "latest" and "fancy" sort orders. Each switch saves the
 * page index and first visible row of the tab being left, then restores the other tab's page
 * index. It sets sortType, feeds the adapter that order's cached posts, and marks the same tab
 * selected on both bars. The first switch to fancy starts a fresh load instead.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.bean.community.PostInfo;

import java.util.ArrayList;

class SubjectTabSwitchListener implements com.valrabex.YueDanBa.view.subject.TabSwitchListener
{
	final SubjectInfoFra fragment;

	SubjectTabSwitchListener(SubjectInfoFra fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onNewSelected()
	{
		fragment.onUmengEvent("click_Community_HotTopicDetail_Lastesttab");
		// The page index must be saved before it is replaced, or the fancy tab's paging position
		// is lost.
		fragment.fancyPageIndex = fragment.getCurrentPageIndex();
		fragment.setCurrentPageIndex(fragment.latestPageIndex);
		fragment.fancyScrollPosition = fragment.getListView().getFirstVisiblePosition();
		fragment.sortType = "0";

		// 界面
		fragment.adapter.setData(fragment.latestPosts);
		fragment.adapter.notifyDataSetChanged();
		// Load-more is only turned on, never off, and only when the count fills whole pages. For
		// example, 40 posts with limit 20 enables it and 35 does not. An empty list, 0 % n, also
		// enables it.
		if (fragment.adapter.getCount() % fragment.getPageLimit() == 0)
		{
			fragment.getListView().setLoadMoreEnabled(true);
		}

		fragment.sortTabBar.selectNew();
		fragment.floatingSortTabBar.selectNew();
	}

	@Override
	public void onChoiceSelected()
	{
		fragment.onUmengEvent("click_Community_HotTopicDetail_Fancytab");
		fragment.latestPageIndex = fragment.getCurrentPageIndex();
		fragment.setCurrentPageIndex(fragment.fancyPageIndex);
		fragment.latestScrollPosition = fragment.getListView().getFirstVisiblePosition();
		fragment.sortType = "1";
		// Only the first visit triggers startRefresh, which loads with sortType "1" through
		// extractList. Later visits show the cached fancyPosts.
		if (!fragment.fancyLoaded)
		{
			fragment.adapter.setData(new ArrayList<PostInfo>());
			fragment.adapter.notifyDataSetChanged();
			fragment.getListView().startRefresh();
			fragment.fancyLoaded = true;
		}
		else
		{
			fragment.adapter.setData(fragment.fancyPosts);
			fragment.adapter.notifyDataSetChanged();
		}
		if (fragment.adapter.getCount() % fragment.getPageLimit() == 0)
		{
			fragment.getListView().setLoadMoreEnabled(true);
		}
		fragment.sortTabBar.selectChoice();
		fragment.floatingSortTabBar.selectChoice();
	}
}
