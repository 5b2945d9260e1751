/*
 * Adds pull-to-refresh and paged load-more to the list frame, driving one pull-refresh HTTP task
 * and one load-more HTTP task, each cancelling the other when it starts. Subclasses build the
 * request for a page index and limit. Results come back through PullRefreshTaskListener and
 * LoadMoreTaskListener into onPullRefreshResult and onLoadMoreResult, which replace or append
 * adapter items. mCurrentPageIndex resets to mPageStartIndex on each full reload and advances by
 * one per appended page, and load-more stays on only while pages come back full. An optional
 * footer is collapsed to zero height or restored to its saved height to follow the list's footer
 * state.
 */
package com.valrabex.YueDanBa.activity.aframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rentalor.adapter.ListItemAdapter;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.YueDanBa.R;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public abstract class BtHttpFrameXlvFragment<T> extends BtHttpFrameLvFragment<T>
{

	/**
	 * Package-visible so the task and gesture listeners can stop the list's refresh and load-more
	 * indicators directly.
	 */
	XListView mXlv;

	private HttpTask mPullRefreshHttpTask;
	private HttpTask mLoadMoreHttpTask;

	/**
	 * Page size; a page shorter than this turns load-more off.
	 */
	private int mPageLimit = 10;
	private boolean mPullRefreshEnable = true;
	private boolean mLoadMoreEnable = true;

	private ViewGroup mLoadMoreFooterView;
	private int mPageStartIndex = 0;
	private int mCurrentPageIndex = 0;
	/**
	 * Height of the footer's first child, captured when the footer is set and restored by
	 * showLoadMoreFooterView.
	 */
	private int mLoadMoreFooterViewHeight;
	/**
	 * Starts true so the first goneLoadMoreFooterView call, from setLoadMoreFooterView, really
	 * collapses the footer.
	 */
	private boolean mLoadMoreFooterViewIsVisible = true;

	private boolean isAutoScrollRefresh = true;
	/**
	 * Set by the three cache-aware execute methods and read by PullRefreshTaskListener to send
	 * response saving to onFrameSaveCache; nothing in this class clears it.
	 */
	boolean mPullRefreshNeedSaveCache;

	/**
	 * Cancels any running load-more first, then asks for the first page; with start index 0 and
	 * limit 10 that is page 0 with 10 items.
	 */
	final void startPullRefresh()
	{
		abortLoadMore();
		mCurrentPageIndex = mPageStartIndex;
		HttpParams httpParams = this.getXListViewHttpParams(mCurrentPageIndex, mPageLimit);
		mPullRefreshHttpTask = new HttpTask(httpParams.request);
		mPullRefreshHttpTask.setListener(new PullRefreshTaskListener(this, httpParams.responseClass));
		mPullRefreshHttpTask.execute();
	}

	/**
	 * Reads the child's layout height, so it must run before goneLoadMoreFooterView sets it to
	 * zero; a footer with no children keeps the previous value.
	 */
	private void updateLoadMoreFooterViewHeight()
	{
		if (mLoadMoreFooterView.getChildCount() > 0)
		{
			mLoadMoreFooterViewHeight = mLoadMoreFooterView.getChildAt(0).getLayoutParams().height;
		}
	}

	/**
	 * Acts only on a running task; nulling it makes isLoadMoreing report false afterwards.
	 */
	protected void abortLoadMore()
	{
		if (isLoadMoreing())
		{
			mLoadMoreHttpTask.cancel();
			mLoadMoreHttpTask = null;
			mXlv.stopLoadMore();
		}
	}

	protected void abortPullRefresh()
	{
		if (isPullRefreshing())
		{
			mPullRefreshHttpTask.cancel();
			mPullRefreshHttpTask = null;
			mXlv.stopRefresh();
		}
	}

	/**
	 * Marks that pull-refresh responses are saved through the frame's cache handler before
	 * delegating; the plain refresh path leaves the flag as it is.
	 */
	@Override
	protected boolean executeFrameCache(Object... params)
	{
		mPullRefreshNeedSaveCache = true;
		return super.executeFrameCache(params);
	}

	@Override
	protected boolean executeFrameCacheAndRefresh(Object... params)
	{
		mPullRefreshNeedSaveCache = true;
		return super.executeFrameCacheAndRefresh(params);
	}

	@Override
	protected boolean executeFrameRefreshAndCache(Object... params)
	{
		mPullRefreshNeedSaveCache = true;
		return super.executeFrameRefreshAndCache(params);
	}

	public int getCurrentPageIndex()
	{
		return mCurrentPageIndex;
	}

	@Override
	public XListView getListView()
	{
		return mXlv;
	}

	/**
	 * Overridable so subclasses can handle load-more responses with their own listener.
	 */
	protected com.valrabex.lib.http.HttpTask<?> getLoadMoreHttpTaskListener(HttpParams xlvHttpParams)
	{
		return new LoadMoreTaskListener(this, xlvHttpParams.responseClass);
	}

	public int getPageLimit()
	{
		return mPageLimit;
	}

	protected int getPageStartIndex()
	{
		return mPageStartIndex;
	}

	/**
	 * Load-more asks for mCurrentPageIndex + 1, pull-refresh for mPageStartIndex.
	 */
	protected abstract HttpParams getXListViewHttpParams(int pageIndex, int pageLimit);

	/**
	 * Collapses the footer's first child to zero height rather than removing the footer; returns
	 * early when already collapsed or when the footer, child or layout params are missing.
	 */
	protected void goneLoadMoreFooterView()
	{
		if (mLoadMoreFooterView == null || !mLoadMoreFooterViewIsVisible)
		{
			return;
		}
		View view = mLoadMoreFooterView.getChildAt(0);
		if (view == null)
		{
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null)
		{
			return;
		}
		lp.height = 0;
		view.setLayoutParams(lp);
		mLoadMoreFooterViewIsVisible = false;
	}

	/**
	 * The returned non-empty flag lets onPullRefreshResult choose between content and the disabled
	 * tip.
	 */
	@Override
	protected boolean invalidateContent(T result)
	{
		List<?> listToInvalidateList = getListOnInvalidateContent(result);
		invalidateXListView(listToInvalidateList, false);
		return !CollectionUtil.isEmpty(listToInvalidateList);
	}

	/**
	 * Append: with limit 10, 7 new items turn load-more off while 10 keep it on, and the page
	 * index advances by one. Replace: a null or empty list turns both gestures off, otherwise
	 * pull-refresh follows its flag and load-more needs its flag and a full page; the page index
	 * returns to the start index.
	 */
	protected void invalidateXListView(List<?> result, boolean isAppend)
	{
		ListItemAdapter xlvAdapter = getExAdapter();
		if (isAppend)
		{
			xlvAdapter.addItems(result);
			xlvAdapter.notifyDataSetChanged();
			mXlv.setLoadMoreEnabled(CollectionUtil.size(result) < mPageLimit ? false : true);
			mCurrentPageIndex++;
		}
		else
		{
			xlvAdapter.setItems(result);
			xlvAdapter.notifyDataSetChanged();
			if (CollectionUtil.isEmpty(result))
			{
				mXlv.setPullRefreshEnable(false);
				mXlv.setLoadMoreEnabled(false);
			}
			else
			{
				mXlv.setPullRefreshEnable(mPullRefreshEnable);
				mXlv.setLoadMoreEnabled(mLoadMoreEnable && CollectionUtil.size(result) >= mPageLimit);
			}
			mCurrentPageIndex = mPageStartIndex;
		}
		//底部视图随列表底部状态收起或显示;
		if (mXlv.isFooterHidden())
		{
			goneLoadMoreFooterView();
		}
		else
		{
			showLoadMoreFooterView();
		}
	}

	protected boolean isLoadMoreEnable()
	{
		return mLoadMoreEnable;
	}

	protected boolean isLoadMoreing()
	{
		return mLoadMoreHttpTask != null && mLoadMoreHttpTask.isRunning();
	}

	protected boolean isPullRefreshEnable()
	{
		return mPullRefreshEnable;
	}

	protected boolean isPullRefreshing()
	{
		return mPullRefreshHttpTask != null && mPullRefreshHttpTask.isRunning();
	}

	/**
	 * Needs a view with id xlv inside the content view; the listener sends pull and load-more
	 * gestures back into this fragment.
	 */
	@Override
	protected ListView onCreateListView()
	{
		mXlv = ViewUtils.findView(getFrameContentView(), R.id.xlv);
		mXlv.setXListViewListener(new PullRefreshListener(this));
		return mXlv;
	}

	/**
	 * 设置自动下拉刷新标志位
	 * 无网络时, 关闭自动刷新;
	 */
	@Override
	protected boolean onInterceptCacheRefreshStart(boolean cacheData)
	{
		// Only cached data, with the network up and the list already refreshing, applies the
		// auto-scroll setting and returns true; every other case returns false without touching
		// the list.
		if (cacheData && SystemUtils.isNetworkAvailable() && mXlv.isRefreshing())
		{
			mXlv.setAutoScrollRefresh(isAutoScrollRefresh);
			return true;
		}
		return false;
	}

	public void onLoadMoreFailed(int action, String message)
	{

	}

	public void onLoadMorePre()
	{

	}

	protected void onLoadMoreResult(T result)
	{
		invalidateXListView(getListOnInvalidateContent(result), true);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Tasks are cancelled only when the activity is finishing, so an ordinary pause lets them
		// complete.
		if (isActivityFinishing())
		{
			abortPullRefresh();
			abortLoadMore();
		}
	}

	protected void onPullRefreshFailed(int action, String message)
	{
		showToast(R.string.toast_network_error_try);
	}

	protected void onPullRefreshPre()
	{

	}

	/**
	 * A non-empty result swaps the disabled tip for the content; an empty one hides the content
	 * and shows the disabled tip.
	 */
	protected void onPullRefreshResult(T result)
	{
		if (invalidateContent(result))
		{
			hideContentDisable();
			showContent();
		}
		else
		{
			hideContent();
			showContentDisable();
		}
	}

	public void setAutoScrollRefresh(boolean auto)
	{
		isAutoScrollRefresh = auto;
	}

	public void setCurrentPageIndex(int mCurrentPageIndex)
	{
		this.mCurrentPageIndex = mCurrentPageIndex;
	}

	/**
	 * Turning it off cancels a running load-more before the gesture is disabled, then collapses
	 * the footer; turning it on restores the footer.
	 */
	protected void setLoadMoreEnable(boolean enable)
	{
		mLoadMoreEnable = enable;
		if (!mLoadMoreEnable)
		{
			abortLoadMore();
		}
		mXlv.setLoadMoreEnabled(enable);
		if (!mLoadMoreEnable)
		{
			goneLoadMoreFooterView();
		}
		else
		{
			showLoadMoreFooterView();
		}
	}

	/**
	 * The footer is added to the list before its height is read, then collapsed so it starts
	 * hidden.
	 */
	protected void setLoadMoreFooterView(ViewGroup loadmoreFooterView)
	{
		mXlv.addFooterView(loadmoreFooterView);
		mLoadMoreFooterView = loadmoreFooterView;
		updateLoadMoreFooterViewHeight();
		//初始时收起底部视图;
		goneLoadMoreFooterView();
	}

	protected void setPageLimit(int pageLimit)
	{
		this.mPageLimit = pageLimit;
	}

	protected void setPageStartIndex(int pageStartIndex)
	{
		this.mPageStartIndex = pageStartIndex;
	}

	protected void setPullRefreshEnable(boolean enable)
	{
		mPullRefreshEnable = enable;
		if (!mPullRefreshEnable)
		{
			abortPullRefresh();
		}
		mXlv.setPullRefreshEnable(enable);
	}

	protected void showLoadMoreFooterView()
	{
		if (mLoadMoreFooterView == null || mLoadMoreFooterViewIsVisible)
		{
			return;
		}
		View view = mLoadMoreFooterView.getChildAt(0);
		if (view == null)
		{
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null)
		{
			return;
		}
		lp.height = mLoadMoreFooterViewHeight;
		view.setLayoutParams(lp);
		mLoadMoreFooterViewIsVisible = true;
	}

	@Override
	protected void showLoading()
	{
		//加载前清空列表;
		invalidateXListView(null, false);
		// The null reload above clears the items, turns off pull and load-more and resets the page
		// index before the indicator starts.
		super.showLoading();
	}

	/**
	 * Cancels any pull-refresh, then asks for the next page; the page index advances only when
	 * invalidateXListView appends the result.
	 */
	public void startLoadMoreRefresh()
	{
		abortPullRefresh();
		HttpParams httpParams = this.getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit);
		mLoadMoreHttpTask = new HttpTask(httpParams.request);
		mLoadMoreHttpTask.setListener(getLoadMoreHttpTaskListener(httpParams));
		mLoadMoreHttpTask.execute();

	}

}
