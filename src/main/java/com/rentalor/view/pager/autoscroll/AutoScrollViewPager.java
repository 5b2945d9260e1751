package com.rentalor.view.pager.autoscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rentalor.view.pager.ViewPager;

/**
 * Pager that moves to the next page every interval while auto scroll is on. At the last page it
 * goes back to the first when cycling, else it stops.
 */
public class AutoScrollViewPager extends ViewPager {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mScrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
		}
	};
	private int mInterval = 3000;
	private boolean mCycle = true;
	private boolean mStopScrollWhenTouch = true;
	private boolean mAutoScroll;
	private boolean mStoppedByTouch;

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** milliseconds between two pages */
	public void setInterval(int interval) {
		mInterval = interval;
	}

	public void setCycle(boolean cycle) {
		mCycle = cycle;
	}

	/** whether a touch pauses the auto scroll until it ends */
	public void setStopScrollWhenTouch(boolean stop) {
		mStopScrollWhenTouch = stop;
	}

	public void startAutoScroll() {
		mAutoScroll = true;
		schedule();
	}

	public void stopAutoScroll() {
		mAutoScroll = false;
		mHandler.removeCallbacks(mScrollTask);
	}

	private void schedule() {
		mHandler.removeCallbacks(mScrollTask);
		mHandler.postDelayed(mScrollTask, mInterval);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next >= count) {
			if (!mCycle) {
				stopAutoScroll();
				return;
			}
			setCurrentItem(0, false);
		} else {
			setCurrentItem(next, true);
		}
		schedule();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mStopScrollWhenTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
				mStoppedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStoppedByTouch) {
				mStoppedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoScroll) {
			schedule();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mScrollTask);
		super.onDetachedFromWindow();
	}
}
