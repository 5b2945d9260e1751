/*
 * Shows the posts of one subject, read from the hosting activity's intent as the serializable
 * "subject" extra. The posts sit under a subject header and a two-tab sort bar. Each page for the
 * current sortType ("0" latest, "1" fancy) is requested through CommunityApi and added to that
 * order's cache in extractList. SubjectTabSwitchListener swaps the adapter data and page index
 * between those caches. A second tab bar lives in the decor overlay, and onScroll shows it once
 * the in-list bar reaches stickyOffset, so the bar appears pinned. Both bars share one listener,
 * and onScroll does nothing until addHeaderViews has created them.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.community.Subject;
import com.valrabex.YueDanBa.bean.community.SubjectDetail;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class SubjectInfoFra extends BasePostListFra
{
	/**
	 * Read in initData and used for every list request, the share dialog and the header.
	 */
	Subject subject;

	/***************************************HeaderViews******************************************/
	/**
	 * 话题头部布局
	 */
	private com.valrabex.YueDanBa.view.subject.SubjectHeader joinSubjectHeader;

	/**
	 * TabBarView记录
	 */
	com.valrabex.YueDanBa.view.subject.SubjectTabHeader sortTabBar;

	/****************************************排序逻辑*******************************************/
	/**
	 * 真正的 顶部浮动显示的栏目
	 */
	com.valrabex.YueDanBa.view.subject.SubjectTabHeader floatingSortTabBar;

	/**
	 * 最新列表数据
	 */
	List<PostInfo> latestPosts;

	/**
	 * 最热列表数据
	 */
	List<PostInfo> fancyPosts;

	private ShareDialog shareDialog;

	/**
	 * 排序
	 */
	String sortType = "0";

	/**
	 * 最新列表页码
	 */
	int	latestPageIndex = 0;

	/**
	 * 最热列表页码
	 */
	int	fancyPageIndex = -1;

	/**
	 * Set by SubjectTabSwitchListener from the first visible list row whenever the user leaves the
	 * fancy tab.
	 */
	int fancyScrollPosition = 0;

	int latestScrollPosition = 0;

	/**
	 * False until the fancy tab is first selected. That first selection clears the list and starts
	 * a refresh instead of showing a cache.
	 */
	boolean fancyLoaded = false;

	/***************************************滑动fix效果*****************************************/
	/**
	 * 装饰View顶部位置
	 */
	private int decorTopOffset;

	/**
	 * 贴顶高度
	 */
	private int stickyOffset;

	/****************************************排序逻辑********************************************/
	private com.valrabex.YueDanBa.view.subject.TabSwitchListener tabSwitchListener = new SubjectTabSwitchListener(this);

	@Override
	protected void initData()
	{
		super.initData();
		subject = (Subject)getActivity().getIntent().getSerializableExtra("subject");
	}

	@Override
	protected void initTitleView()
	{
		TextView tvTitle = addTitleMiddleTextViewWithBack("本期话题");
		FontManager.applyTypeface(tvTitle);
		addTitleRightImageView(R.drawable.ic_title_bar_share, new ShareClickListener(this));

		setTitleViewSupportStatusBarTrans(true, false);
	}

	@Override
	protected void initContentView()
	{
		super.initContentView();
		onUmengEvent("click_Community_HotTopicDetail_Lastesttab");
		// The detail request uses request code 2 and is handled by SubjectDetailCallback.
		requestSubjectDetail();
	}

	@Override
	protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
		// The fancy tab starts with page index -1. Here it is mapped to 0, so its first request
		// asks for the first page.
		if (pageStartIndex == -1) pageStartIndex = 0;
		return new HttpParams(CommunityApi.listSubjectPosts(pageStartIndex, pageLimit, subject.getId(), sortType, ""), ChoiceList.class);
	}

	/**
	 * 参加话题
	 */
	final void addHeaderViews()
	{
		// The header, both tab bars and their listener are created only once. The join button
		// overlay below is added again on every call.
		if (joinSubjectHeader == null)
		{
			joinSubjectHeader = new com.valrabex.YueDanBa.view.subject.SubjectHeader(getActivity());
			joinSubjectHeader.bindSubject(subject);
			decorTopOffset = getExDecorView().getTitleViewHeight();
			// The pinned point is the title height, plus the status bar height when the title view
			// does not extend under the status bar. For example, 48 + 24 = 72 px.
			stickyOffset = decorTopOffset;
			if (!getExDecorView().isTitleViewSupportStatusBarTrans())
			{
				stickyOffset += SystemUtils.statusBarHeight;
			}
			floatingSortTabBar = new com.valrabex.YueDanBa.view.subject.SubjectTabHeader(getActivity());
			FrameLayout.LayoutParams flp = DecorLayoutUtils.newFrameLayoutParams();
			getExDecorView().addOverlayView(floatingSortTabBar.getContentView(), flp);
			// The overlay bar starts hidden. onScroll reveals it only after the in-list bar
			// scrolls up to stickyOffset.
			floatingSortTabBar.gone();
			sortTabBar = new com.valrabex.YueDanBa.view.subject.SubjectTabHeader(getActivity());
			sortTabBar.setTabListener(tabSwitchListener);
			floatingSortTabBar.setTabListener(tabSwitchListener);
			getListView().addHeaderView(joinSubjectHeader.getContentView());
			// Header order matters: the subject header comes first, then the sort bar, which
			// onScroll measures.
			getListView().addHeaderView(sortTabBar.getContentView());
		}
		View joinSubjectView = getActivity().getLayoutInflater().inflate(R.layout.item_join_subject_widget, null);
		joinSubjectView.findViewById(R.id.ivJoinSubject).setOnClickListener(new PublishClickListener(this));
		FrameLayout.LayoutParams flp = DecorLayoutUtils.newFrameLayoutParams();
		// The join button floats over the list at the bottom center, outside the scrolling
		// content.
		flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getExDecorView().addOverlayView(joinSubjectView, flp);
	}

	private void requestSubjectDetail()
	{
		// A missing subject sends an empty id instead of failing here.
		String subContent = subject == null ? "" : subject.getId();
		executeHttpTask(2, CommunityApi.subjectInfo(subContent), new SubjectDetailCallback(this, SubjectDetail.class));
	}

	/**
	 * 加载分享面板
	 */
	public void showShareDialog()
	{
		// The dialog is built once from the subject's fields. Later calls reuse it, and show() is
		// skipped while it is already visible.
		if (shareDialog == null)
		{
			shareDialog = DialogFactory.createSelectDialog(getActivity(), ShareDialog.TYPE_CUSTOM, new DialogDismissListener(this));
			String shareTitle = String.format("约单吧热门话题#%s#，一起来参加", subject.getTitle());
			String shareContent = String.format("约单吧话题#%s#%s", subject.getTitle(), subject.getDescription());
			shareDialog.setStatsSource("5");
			shareDialog.setShareTitle(shareTitle);
			shareDialog.setShareDescription(shareContent);
			shareDialog.setShareUrl(subject.getShare_url());
			shareDialog.setShareImageUrl(subject.getPic1());
			shareDialog.setStatsId(subject.getId());
		}
		if (!shareDialog.isShowing())
		{
			shareDialog.show();
		}
	}

	@Override
	protected List extractList(ChoiceList result)
	{
		// The cache for the current sort order grows with each page. The first page's list becomes
		// the cache itself, and later pages are appended to it.
		if (sortType.equals("0"))
		{
			if (latestPosts != null)
			{
				latestPosts.addAll(result.getList());
			}
			else
			{
				latestPosts = result.getList();
			}
		}
		else
		{
			if (fancyPosts != null)
			{
				fancyPosts.addAll(result.getList());
			}
			else
			{
				fancyPosts = result.getList();
			}
		}
		// The base class receives only this page's posts, while the cache keeps all of them for
		// tab switching.
		return result.getList();
	}

	@Override protected List getListOnInvalidateContent(Object result)
	{
		// Content invalidation goes through the same caching path as normal paging.
		return extractList((ChoiceList)result);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// Any exception, such as the tab bars still being null before addHeaderViews, is
		// swallowed, so this scroll frame leaves the overlay unchanged.
		try
		{
			// The overlay shows when the in-list bar's top on screen is at or above stickyOffset.
			// For example, a y of 60 with stickyOffset 72 shows it.
			boolean show = ViewUtils.getLocationOnScreen(sortTabBar.getContentView())[1] <= stickyOffset;
			if (show)
			{
				floatingSortTabBar.show();
			}
			else
			{
				floatingSortTabBar.gone();
			}
		}
		catch (Exception e)
		{	}
	}
}
