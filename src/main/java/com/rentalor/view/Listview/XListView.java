/*
 * Adds a pull-down refresh header and a load-more footer to a ListView. Touch moves at the top
 * resize the header row through its LayoutParams height, scaled by PULL_RATIO. Release past the
 * pull offset sets the refreshing flag and calls the listener, and a Scroller stepped from
 * computeScroll slides the header to its rest height. onScroll detects the end of the list and
 * starts one automatic load per arrival, guarded by mAutoLoadArmed, while a footer click starts a
 * load on request. The list stays its own scroll listener and forwards every callback to the one
 * the owner set.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.rentalor.view.exlistview.ExScrollListener;

/**
 * List with pull-to-refresh and load-more. Pulling the first row down past the pull offset and
 * letting go starts a refresh (onPullRefresh); reaching the end of the list, or clicking the
 * footer, starts a load (tryLoadMore, tryLoadMoreWithToast). The owner ends them with stopRefresh
 * and stopLoadMore or stopLoadMoreWithError.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	/**
	 * Finger travel per pixel of header growth: a 90 px move opens the header by 50 px.
	 */
	private static final float PULL_RATIO = 1.8f;
	/**
	 * Display states only: each picks the progress visibility and the text.
	 */
	private static final int HEADER_NORMAL = 0;
	private static final int HEADER_READY = 1;
	private static final int HEADER_REFRESHING = 2;
	private static final int FOOTER_NORMAL = 0;
	private static final int FOOTER_LOADING = 1;
	private static final int FOOTER_ERROR = 2;

	private XListViewListener mListener;
	/**
	 * Owner's listener; setOnScrollListener is overridden to store it here, and both scroll
	 * callbacks forward to it.
	 */
	private OnScrollListener mScrollListener;
	/**
	 * Animates the header height, not the list position; computeScroll reads it each frame.
	 */
	private final Scroller mScroller;

	private final LinearLayout mHeaderView;
	private final LinearLayout mHeaderContent;
	private final ProgressBar mHeaderProgress;
	private final TextView mHeaderText;
	/**
	 * Rest height of the header row while refreshing, 60 dp.
	 */
	private final int mHeaderContentHeight;
	/**
	 * Defaults to the rest height; the header must be strictly taller than this on release to
	 * refresh.
	 */
	private int mPullOffset;
	private boolean mPullRefreshEnabled = true;
	private boolean mPullRefreshing;
	private boolean mAutoScrollRefresh = true;
	/**
	 * -1 means no touch sequence is under way; the next event seeds it, so a move that arrives
	 * without its down gives a delta of 0.
	 */
	private float mLastY = -1;

	private final LinearLayout mFooterContainer;
	private final LinearLayout mFooterView;
	private final ProgressBar mFooterProgress;
	private final TextView mFooterText;
	private boolean mLoadMoreEnabled;
	private boolean mLoadingMore;
	/** an auto load runs once each time the end comes into view */
	private boolean mAutoLoadArmed = true;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		// Goes to the superclass setter, because this class's setter only stores the owner's
		// listener and the list must report to this object.
		super.setOnScrollListener(this);

		mHeaderContentHeight = dp(60);
		mPullOffset = mHeaderContentHeight;
		mHeaderProgress = new ProgressBar(context);
		mHeaderText = createStateText();
		mHeaderContent = createStateRow(mHeaderProgress, mHeaderText);
		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.BOTTOM);
		// the list measures a header of height 0 as unbounded: the header wraps its row, whose height opens it
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Not selectable and with no data; it still counts in getHeaderViewsCount, which onScroll
		// takes off the total.
		addHeaderView(mHeaderView, null, false);
		setHeaderState(HEADER_NORMAL);

		mFooterProgress = new ProgressBar(context);
		mFooterText = createStateText();
		mFooterView = createStateRow(mFooterProgress, mFooterText);
		// Taps during a load come here too; startLoadMore ignores them until the load ends.
		mFooterView.setOnClickListener(this);
		mFooterContainer = new LinearLayout(context);
		mFooterContainer.setOrientation(LinearLayout.VERTICAL);
		// The footer row is a fixed 50 dp; custom footers go below it in the same vertical
		// container.
		mFooterContainer.addView(mFooterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
		addFooterView(mFooterContainer, null, false);
		// Load-more starts off with its row gone; the container stays in the list, so custom
		// footers still show.
		setLoadMoreEnabled(false);
	}

	private int dp(float dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	private TextView createStateText() {
		TextView text = new TextView(getContext());
		text.setTextColor(0xff999999);
		// The one-argument setTextSize is in sp.
		text.setTextSize(13);
		return text;
	}

	private LinearLayout createStateRow(ProgressBar progress, TextView text) {
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER);
		int size = dp(20);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.rightMargin = dp(8);
		row.addView(progress, lp);
		row.addView(text);
		return row;
	}

	public void setXListViewListener(XListViewListener listener) {
		mListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	// ----- pull refresh -----

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnabled = enable;
		// INVISIBLE rather than GONE, so the row keeps its LayoutParams height, which drives the
		// header size.
		mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
		// A running refresh keeps its header open; stopRefresh collapses it later.
		if (!enable && !mPullRefreshing) {
			setHeaderHeight(0);
		}
	}

	/** pull distance, in pixels, past which letting go starts a refresh */
	public void setPullOffset(int offset) {
		mPullOffset = offset;
	}

	/** whether startRefresh scrolls the list back to its top to show the header */
	public void setAutoScrollRefresh(boolean auto) {
		mAutoScrollRefresh = auto;
	}

	public boolean isRefreshing() {
		return mPullRefreshing;
	}

	/** shows the refreshing header and calls onPullRefresh(true), as if the user had pulled */
	public void startRefresh() {
		// Ignored while disabled or already refreshing, so onPullRefresh is not called twice.
		if (!mPullRefreshEnabled || mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		setHeaderState(HEADER_REFRESHING);
		// Opens the header at once, without the slide used on release.
		setHeaderHeight(mHeaderContentHeight);
		if (mAutoScrollRefresh) {
			// Selecting the header row brings the refreshing indicator into view.
			setSelection(0);
		}
		if (mListener != null) {
			mListener.onPullRefresh(true);
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(HEADER_NORMAL);
			resetHeaderHeight();
		}
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == HEADER_REFRESHING ? VISIBLE : GONE);
		mHeaderText.setText(state == HEADER_REFRESHING ? "正在刷新..." : state == HEADER_READY ? "松开刷新" : "下拉刷新");
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Clamped at 0, so an upward drag can close the header but never make the height negative.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// The delta is truncated to whole pixels on each event; a 1.5 px move divided by 1.8 adds
		// nothing.
		setHeaderHeight(getHeaderHeight() + (int) delta);
		if (!mPullRefreshing) {
			// A running refresh keeps its text. Example: at density 2 the offset is 120 px, so the
			// ready text shows once the header passes 120 px, after about 216 px of finger travel.
			setHeaderState(getHeaderHeight() > mPullOffset ? HEADER_READY : HEADER_NORMAL);
		}
		// Keeps the header as the first visible item while its height changes under the finger.
		setSelection(0);
		// Only an ExScrollListener owner hears of header resizes, through onViewScroll.
		if (mScrollListener instanceof ExScrollListener) {
			((ExScrollListener) mScrollListener).onViewScroll(this);
		}
	}

	/** slides the header back: to its full height while refreshing, else away */
	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		// While refreshing, a header at or below its rest height is left alone; only an over-pull
		// slides back.
		if (mPullRefreshing && height <= mHeaderContentHeight) {
			return;
		}
		int target = mPullRefreshing ? mHeaderContentHeight : 0;
		// Example: refreshing at density 2 with the header at 200 px slides from 200 by -80 to 120
		// over 300 ms; when not refreshing it slides to 0.
		mScroller.startScroll(0, height, 0, target - height, 300);
		// invalidate starts the draw cycle in which computeScroll steps the Scroller.
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller's current value as the header height and asks for
		// another frame until the animation ends.
		if (mScroller.computeScrollOffset()) {
			setHeaderHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the last position when the sequence began without a down seen here.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Takes the move only at the top of the list, and only if the header is already open
			// or the finger goes down; an upward move with the header closed falls through so the
			// list scrolls.
			if (mPullRefreshEnabled && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / PULL_RATIO);
				// Consumed without calling super, so the list does not scroll while the header
				// follows the finger.
				return true;
			}
			break;
		// Up, cancel and every other action end the drag and clear the seed.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				// A release past the offset starts a refresh, reported with auto false;
				// resetHeaderHeight then settles the header at its rest height or closes it.
				if (mPullRefreshEnabled && !mPullRefreshing && getHeaderHeight() > mPullOffset) {
					mPullRefreshing = true;
					setHeaderState(HEADER_REFRESHING);
					if (mListener != null) {
						mListener.onPullRefresh(false);
					}
				}
				resetHeaderHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	// ----- load more -----

	public void setLoadMoreEnabled(boolean enable) {
		mLoadMoreEnabled = enable;
		// GONE hides the row but keeps the container, so custom footers stay in the list.
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
		if (enable) {
			// Re-armed, so reaching the end after enabling starts an auto load.
			mAutoLoadArmed = true;
			// A running load keeps its loading text.
			if (!mLoadingMore) {
				setFooterState(FOOTER_NORMAL);
			}
		}
	}

	/** true while load-more is off and its footer gone */
	public boolean isFooterHidden() {
		return !mLoadMoreEnabled;
	}

	/** adds a view below the load-more footer */
	public void addCustomFooter(View view) {
		mFooterContainer.addView(view);
	}

	public void stopLoadMore() {
		mLoadingMore = false;
		// Re-armed: if the end is still in view, the next onScroll starts the next load.
		mAutoLoadArmed = true;
		setFooterState(FOOTER_NORMAL);
	}

	/** ends the load showing "failed, click to retry"; no auto load until the end is reached again */
	public void stopLoadMoreWithError() {
		mLoadingMore = false;
		setFooterState(FOOTER_ERROR);
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == FOOTER_LOADING ? VISIBLE : GONE);
		mFooterText.setText(state == FOOTER_LOADING ? "正在加载..." : state == FOOTER_ERROR ? "加载失败，点击重试" : "加载更多");
	}

	private void startLoadMore(boolean byClick) {
		// A load waits for any running refresh, and nothing starts without a listener.
		if (!mLoadMoreEnabled || mLoadingMore || mPullRefreshing || mListener == null) {
			return;
		}
		// The listener decides; a false return leaves the footer text as it was and the loading
		// flag false.
		mLoadingMore = byClick ? mListener.tryLoadMoreWithToast() : mListener.tryLoadMore();
		if (mLoadingMore) {
			setFooterState(FOOTER_LOADING);
		}
	}

	@Override
	public void onClick(View v) {
		// The owner hears of every footer click, even when the guards in startLoadMore then stop
		// the load.
		if (mScrollListener instanceof OnScrollLoadListener) {
			((OnScrollLoadListener) mScrollListener).onLoadMoreClick(v);
		}
		startLoadMore(true);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A new adapter may end before the screen does, so auto load is re-armed.
		mAutoLoadArmed = true;
		super.setAdapter(adapter);
	}

	// ----- scrolling -----

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// At least one data row is needed, so an empty adapter never auto loads. Example: 1
		// header, 1 footer and 10 rows give 12 items; first item 4 with 8 visible reaches 12, the
		// end.
		boolean atEnd = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount;
		if (!atEnd) {
			// Leaving the end re-arms, so each arrival loads once.
			mAutoLoadArmed = true;
		} else if (mAutoLoadArmed && mLoadMoreEnabled && !mLoadingMore && !mPullRefreshing) {
			// Disarmed before the call, so a false tryLoadMore is not retried on every scroll
			// callback while the end stays in view.
			mAutoLoadArmed = false;
			startLoadMore(false);
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle is reported to the gesture listener before the owner's scroll listener hears of it.
		if (scrollState == SCROLL_STATE_IDLE && mListener != null) {
			mListener.onScrollIdle();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
