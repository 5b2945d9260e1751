/*
 * Lays out tag TextViews in rows. onMeasure and onLayout walk the children in order with the same
 * wrap rule, so the measured height matches where onLayout places them. setTags rebuilds every
 * child with the current typeface and enabled state, and setTypeface and setTagsEnabled also
 * update the children already there. Every tag shares this view as click listener, which forwards
 * the tag text.
 */
package com.rentalor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Flow layout of tag labels: the tags run left to right and wrap to a new line when a row is full.
 * A click on a tag reports its text to the OnTagClickListener while the tags are enabled.
 */
public class TagGroup extends ViewGroup implements View.OnClickListener {
	/**
	 * Gap between tags in a row and between rows, 6 dp.
	 */
	private final int mSpacing;
	private Typeface mTypeface;
	private boolean mTagsEnabled = true;
	private OnTagClickListener mOnTagClickListener;

	public TagGroup(Context context) {
		this(context, null);
	}

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpacing = dp(6);
	}

	private int dp(float dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** replaces the tags; a null list clears them */
	public void setTags(List<String> tags) {
		removeAllViews();
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			addView(createTagView(tag));
		}
	}

	private TextView createTagView(String tag) {
		TextView view = new TextView(getContext());
		view.setText(tag);
		view.setSingleLine();
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		view.setTextColor(0xff666666);
		view.setPadding(dp(8), dp(3), dp(8), dp(3));
		GradientDrawable border = new GradientDrawable();
		border.setCornerRadius(dp(12));
		// At least 1 px: 0.5 dp at density 0.75 rounds to 0, which would drop the border.
		border.setStroke(Math.max(1, dp(0.5f)), 0xffcccccc);
		view.setBackgroundDrawable(border);
		if (mTypeface != null) {
			view.setTypeface(mTypeface);
		}
		// setOnClickListener marks the view clickable, so the enabled state is applied after it.
		view.setOnClickListener(this);
		view.setClickable(mTagsEnabled);
		return view;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
		// Casts each child, which holds while every child comes from setTags.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTypeface(typeface);
		}
	}

	/** whether the tags take clicks */
	public void setTagsEnabled(boolean enabled) {
		mTagsEnabled = enabled;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setClickable(enabled);
		}
	}

	/** applies the enabled state again and lays the tags out anew */
	public void refresh(boolean tagsEnabled) {
		setTagsEnabled(tagsEnabled);
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		// The enabled flag is checked again here, besides clickability.
		if (mTagsEnabled && mOnTagClickListener != null) {
			mOnTagClickListener.onTagClick(((TextView) v).getText().toString());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Width left for tags; with no width limit no row ever wraps.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// measureChild takes this view's padding off the spec given to the tag.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// The first tag of a row never wraps, even when wider than the row. Example: max 300,
			// spacing 12, widths 100, 120, 90: 100, then 232, then 334 > 300, so 90 starts a new
			// row.
			if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
				height += lineHeight + mSpacing;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// Adds the last row; earlier rows already added their height plus spacing. With no tags
		// only the padding remains.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// An exact width is kept; otherwise the widest row plus padding, capped by resolveSize
		// under an at-most spec.
		int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
				: usedWidth + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same rule as onMeasure: x here is the left padding plus the row's width plus one
			// spacing, so x + w matches lineWidth + spacing + w.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + mSpacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + mSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
