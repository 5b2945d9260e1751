package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of icons, one per item of a pager, the current one selected. Icons come from the adapter's
 * getIndicatorResId when it is an IndicatorAdapter.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	/** first page of a looping pager, in rounds of the real count, so it can be swiped both ways */
	private static final int LOOP_START_ROUNDS = 1000;
	private ViewPager mViewPager;
	private int mIconSpacing;
	private int mSelected;

	public IconPageIndicator(Context context) {
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setIconSpacing(int spacing) {
		mIconSpacing = spacing;
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	private int getRealCount(PagerAdapter adapter) {
		if (adapter == null) {
			return 0;
		}
		return adapter instanceof IndicatorAdapter ? ((IndicatorAdapter) adapter).getRealCount() : adapter.getCount();
	}

	/** rebuilds the icons from the pager's current adapter */
	public void notifyDataSetChanged() {
		removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = getRealCount(adapter);
		for (int i = 0; i < count; i++) {
			ImageView icon = new ImageView(getContext());
			if (adapter instanceof IndicatorAdapter) {
				icon.setImageResource(((IndicatorAdapter) adapter).getIndicatorResId(i));
			}
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = i == 0 ? 0 : mIconSpacing;
			addView(icon, lp);
		}
		mSelected = Math.min(mSelected, Math.max(0, count - 1));
		selectIcon(mSelected);
	}

	/** moves the pager to item (into the middle of a looping pager) and selects its icon */
	public void setCurrentItem(int item) {
		PagerAdapter adapter = mViewPager.getAdapter();
		int realCount = getRealCount(adapter);
		int page = item;
		if (adapter instanceof IndicatorAdapter && ((IndicatorAdapter) adapter).isLoopEnabled()
				&& adapter.getCount() > realCount && realCount > 0) {
			page = realCount * LOOP_START_ROUNDS + item;
		}
		mViewPager.setCurrentItem(page);
		selectIcon(item);
	}

	private void selectIcon(int index) {
		mSelected = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	@Override
	public void onPageSelected(int position) {
		int count = getChildCount();
		if (count > 0) {
			selectIcon(position % count);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
