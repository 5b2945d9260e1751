package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Strip of page titles bound to a pager, with a line under the current tab that follows the
 * swipe. A click on a tab selects its page. The strip listens to the pager itself and passes the
 * page events on to the OnTabSelectListener.
 */
public class TabStripIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private static final int COLOR_SELECTED = 0xfffd5858;
	private static final int COLOR_NORMAL = 0xff666666;

	private final LinearLayout mTabsContainer;
	private final Paint mIndicatorPaint = new Paint();
	private final int mIndicatorHeight;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mTabSelectListener;
	private Typeface mTypeface;
	private boolean mShouldExpand;
	private int mCurrentPosition;
	private float mCurrentOffset;

	public TabStripIndicator(Context context) {
		this(context, null);
	}

	public TabStripIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
		mIndicatorPaint.setColor(COLOR_SELECTED);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		mCurrentPosition = viewPager.getCurrentItem();
		mCurrentOffset = 0;
		buildTabs();
	}

	public void setOnTabSelectListener(ViewPager.OnPageChangeListener listener) {
		mTabSelectListener = listener;
	}

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			((TextView) mTabsContainer.getChildAt(i)).setTypeface(typeface);
		}
	}

	/** whether the tabs share the whole width equally instead of taking their own widths */
	public void setShouldExpand(boolean shouldExpand) {
		mShouldExpand = shouldExpand;
		if (mViewPager != null) {
			buildTabs();
		}
	}

	private void buildTabs() {
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(padding, 0, padding, 0);
			if (mTypeface != null) {
				tab.setTypeface(mTypeface);
			}
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			mTabsContainer.addView(tab, mShouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		updateTabColors();
	}

	private void updateTabColors() {
		int selected = mViewPager.getCurrentItem();
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = mTabsContainer.getChildAt(mCurrentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
		if (next != null && mCurrentOffset > 0) {
			left += (next.getLeft() - left) * mCurrentOffset;
			right += (next.getRight() - right) * mCurrentOffset;
		}
		int bottom = getHeight();
		canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPosition = position;
		mCurrentOffset = positionOffset;
		View tab = mTabsContainer.getChildAt(position);
		if (tab != null) {
			smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
		if (mTabSelectListener != null) {
			mTabSelectListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		updateTabColors();
		if (mTabSelectListener != null) {
			mTabSelectListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mTabSelectListener != null) {
			mTabSelectListener.onPageScrollStateChanged(state);
		}
	}
}
