/*
 * Builds a screen root in code as a FrameLayout of stacked layers: a content FrameLayout, a
 * fixed-height horizontal title bar split into three slots, then overlay and float views on top.
 * The constructors decide once whether the title bar floats over the content. On every measure
 * pass onMeasure pushes the content layer down by the title bar's current height, so height
 * changes made through setTitleViewSupportStatusBarTrans or getTitleView show on the next layout.
 * The title helpers build image and text views with shared sizes and add them to a slot. The layer
 * methods keep every overlay beneath every float view by inserting at the first float view's
 * index.
 */
package com.rentalor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root view of an Ex screen, built in code. Bottom to top: the content layer (content view, child
 * views, custom views), the title bar (left, middle and right slots), overlay views and float views.
 * The content layer starts below the title bar, unless the title bar is gone or floats over the
 * content (a themed decor whose title background is transparent).
 */
public class ExDecorView extends FrameLayout {
	/**
	 * Title bar height and the width of a square slot item, in dp; both side slots are at least
	 * this wide, which keeps the middle slot centred while each side holds no more than one square
	 * item.
	 */
	private static final int TITLE_HEIGHT_DP = 48;

	/**
	 * Bottom layer, child 0 of this view; its top margin is rewritten on every measure pass.
	 */
	private final FrameLayout mContentLayer;
	/**
	 * Child 1, drawn above the content layer; its LayoutParams height in pixels is the title
	 * height that onMeasure and getTitleViewHeight read.
	 */
	private final LinearLayout mTitleView;
	private final LinearLayout mTitleLeftView;
	private final LinearLayout mTitleMiddleView;
	private final LinearLayout mTitleRightView;
	/**
	 * Float views in the order added; addOverlayView reads their indexes to place overlays beneath
	 * them. Only the removeView override drops entries; a view detached some other way stays
	 * listed but is skipped, because indexOfChild gives -1 for it.
	 */
	private final List<View> mFloatViews = new ArrayList<View>();
	/**
	 * Fixed at construction: true only for a themed decor whose title background is missing or
	 * fully transparent.
	 */
	private final boolean mTitleOverContent;
	private View mContentView;
	/**
	 * Whether the title bar currently carries the status bar padding; it is compared first, so
	 * repeated calls never add the padding twice.
	 */
	private boolean mStatusBarTrans;

	public ExDecorView(Context context) {
		// Unthemed decor with a white title bar, so the title bar never floats over the content.
		this(context, new ColorDrawable(Color.WHITE), false);
	}

	/**
	 * @param themeResId a style whose android:windowBackground is the title bar background; a
	 *            transparent one makes the title bar float over the content
	 */
	public ExDecorView(Context context, int themeResId) {
		// A theme without windowBackground yields null, which the main constructor treats like a
		// transparent background, so the title bar floats.
		this(context, readTitleBackground(context, themeResId), true);
	}

	private ExDecorView(Context context, Drawable titleBackground, boolean themed) {
		super(context);
		// Example: a themed background whose getOpacity is TRANSPARENT lets the content start at
		// the very top with the title drawn over it; an opaque or translucent one keeps the
		// content below the bar.
		mTitleOverContent = themed && (titleBackground == null || titleBackground.getOpacity() == PixelFormat.TRANSPARENT);

		mContentLayer = new FrameLayout(context);
		// Added first so it sits at index 0, below everything added later.
		addView(mContentLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mTitleView = new LinearLayout(context);
		mTitleView.setOrientation(LinearLayout.HORIZONTAL);
		mTitleView.setBackgroundDrawable(titleBackground);
		mTitleLeftView = createTitleSlot(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTitleMiddleView = createTitleSlot(Gravity.CENTER);
		mTitleRightView = createTitleSlot(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// Example: at density 2 this is 96 px, used as the bar height and as the minimum width of
		// both side slots.
		int side = dp(TITLE_HEIGHT_DP);
		mTitleLeftView.setMinimumWidth(side);
		mTitleRightView.setMinimumWidth(side);
		mTitleView.addView(mTitleLeftView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// Weight 1 with zero width: the middle slot takes whatever width the side slots leave.
		mTitleView.addView(mTitleMiddleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		mTitleView.addView(mTitleRightView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// Added after the content layer so the title bar draws over it; Gravity.TOP pins it to the
		// top when it floats over the content.
		addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, side, Gravity.TOP));
	}

	private static Drawable readTitleBackground(Context context, int themeResId) {
		// Reads the attribute straight from the style; the drawable is taken before recycle hands
		// the array back for reuse.
		TypedArray a = context.obtainStyledAttributes(themeResId, new int[] { android.R.attr.windowBackground });
		Drawable background = a.getDrawable(0);
		a.recycle();
		return background;
	}

	private LinearLayout createTitleSlot(int gravity) {
		LinearLayout slot = new LinearLayout(getContext());
		slot.setOrientation(LinearLayout.HORIZONTAL);
		slot.setGravity(gravity);
		return slot;
	}

	private int dp(float dp) {
		// Rounds to the nearest pixel: 48 dp at density 1.5 gives 72, and 0.5 dp at density 1.5
		// gives (int) 1.25 = 1.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The title height may have been changed through getTitleView().getLayoutParams().
		LayoutParams lp = (LayoutParams) mContentLayer.getLayoutParams();
		// Set before super.onMeasure so the content layer is measured with the new margin in this
		// same pass. A hidden or floating title leaves the content at the top; otherwise the
		// margin is the bar's pixel height, e.g. 96, or 96 plus the status bar padding after
		// setTitleViewSupportStatusBarTrans(true).
		lp.topMargin = mTitleOverContent || mTitleView.getVisibility() == GONE ? 0 : mTitleView.getLayoutParams().height;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// ----- title bar -----

	public LinearLayout getTitleView() {
		return mTitleView;
	}

	public LinearLayout getTitleLeftView() {
		return mTitleLeftView;
	}

	public LinearLayout getTitleMiddleView() {
		return mTitleMiddleView;
	}

	public LinearLayout getTitleRightView() {
		return mTitleRightView;
	}

	/** height of the title bar, including the status bar padding when that is on */
	public int getTitleViewHeight() {
		// Reads the LayoutParams height rather than the measured height, so the value is there
		// before the first layout.
		return mTitleView.getLayoutParams().height;
	}

	public void goneTitleView() {
		// GONE rather than INVISIBLE, so onMeasure drops the content layer's top margin to 0.
		mTitleView.setVisibility(GONE);
	}

	public void showTitleView() {
		mTitleView.setVisibility(VISIBLE);
	}

	public boolean isTitleViewSupportStatusBarTrans() {
		return mStatusBarTrans;
	}

	/**
	 * Extends the title bar under a translucent status bar (or back), by padding its top by the
	 * status bar height. The window flags are the caller's business.
	 * @return whether the title bar changed
	 */
	public boolean setTitleViewSupportStatusBarTrans(boolean supportTrans, boolean applyStatusBarColorIfAllowed) {
		// Unchanged state returns early, so the height below is never grown by the padding twice.
		if (mStatusBarTrans == supportTrans) {
			return false;
		}
		mStatusBarTrans = supportTrans;
		// The status bar height is read from SystemUtils at call time; turning support off sets
		// the padding back to 0.
		int padding = supportTrans ? SystemUtils.statusBarHeight : 0;
		mTitleView.setPadding(0, padding, 0, 0);
		// Rewrites the height from TITLE_HEIGHT_DP, which replaces any custom height set through
		// getTitleView. Example: density 2 and a 50 px status bar give 96 + 50 = 146 px, with the
		// slots laid out in the lower 96.
		mTitleView.getLayoutParams().height = dp(TITLE_HEIGHT_DP) + padding;
		// The LayoutParams object was changed in place, so a layout pass must be requested; the
		// next onMeasure then moves the content layer to the new height.
		mTitleView.requestLayout();
		return true;
	}

	public ImageView addTitleLeftBackView(OnClickListener onClickListener) {
		ImageView view = createTitleImageView(onClickListener);
		// The arrow is 24 dp square with a 2 dp stroke; the CENTER scale type draws it at that
		// size in the middle of the 48 dp square item.
		view.setImageDrawable(new BackArrowDrawable(dp(24), dp(2)));
		mTitleLeftView.addView(view, squareParams());
		return view;
	}

	public ImageView addTitleLeftImageView(int drawableResId, OnClickListener onClickListener) {
		return addTitleImageView(mTitleLeftView, drawableResId, onClickListener, squareParams());
	}

	/**
	 * HoriWrap variants take the image's own width instead of the 48 dp square.
	 */
	public ImageView addTitleLeftImageViewHoriWrap(int drawableResId, OnClickListener onClickListener) {
		return addTitleImageView(mTitleLeftView, drawableResId, onClickListener, wrapParams());
	}

	public TextView addTitleLeftTextView(int resId, OnClickListener onClickListener) {
		// Resources go through getText, so styled text keeps its spans.
		return addTitleLeftTextView(getResources().getText(resId), onClickListener);
	}

	public TextView addTitleLeftTextView(CharSequence text, OnClickListener onClickListener) {
		return addTitleTextView(mTitleLeftView, text, onClickListener);
	}

	/**
	 * Without LayoutParams the slot's default ones apply, wrapping the view in both directions.
	 */
	public void addTitleLeftView(View view) {
		mTitleLeftView.addView(view);
	}

	public void addTitleLeftView(View view, LinearLayout.LayoutParams layoutParams) {
		mTitleLeftView.addView(view, layoutParams);
	}

	public ImageView addTitleMiddleImageView(int drawableResId) {
		// Fills the whole middle slot; the CENTER scale type keeps the image at its own size in
		// the middle, and no listener is passed.
		return addTitleImageView(mTitleMiddleView, drawableResId, null,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ImageView addTitleMiddleImageViewHoriWrap(int drawableResId) {
		return addTitleImageView(mTitleMiddleView, drawableResId, null, wrapParams());
	}

	public TextView addTitleMiddleTextView(int resId) {
		return addTitleMiddleTextView(getResources().getText(resId));
	}

	public TextView addTitleMiddleTextView(CharSequence text) {
		// Each call adds another text view; the horizontal middle slot sets them side by side and
		// centred, so main and sub styles can share one line.
		TextView view = createTitleTextView(text, 17, 0xff333333);
		mTitleMiddleView.addView(view, wrapParams());
		return view;
	}

	public TextView addTitleMiddleTextViewMainStyle(int resId) {
		return addTitleMiddleTextViewMainStyle(getResources().getText(resId));
	}

	public TextView addTitleMiddleTextViewMainStyle(CharSequence text) {
		// Builds on the plain version and then overrides size and weight, so it keeps the
		// single-line centring.
		TextView view = addTitleMiddleTextView(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setTypeface(Typeface.DEFAULT_BOLD);
		return view;
	}

	public TextView addTitleMiddleTextViewSubStyle(int resId) {
		return addTitleMiddleTextViewSubStyle(getResources().getText(resId));
	}

	public TextView addTitleMiddleTextViewSubStyle(CharSequence text) {
		TextView view = addTitleMiddleTextView(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		view.setTextColor(0xff999999);
		return view;
	}

	public void addTitleMiddleView(View view) {
		mTitleMiddleView.addView(view);
	}

	public void addTitleMiddleView(View view, LinearLayout.LayoutParams layoutParams) {
		mTitleMiddleView.addView(view, layoutParams);
	}

	public ImageView addTitleRightImageView(int drawableResId, OnClickListener onClickListener) {
		return addTitleImageView(mTitleRightView, drawableResId, onClickListener, squareParams());
	}

	public ImageView addTitleRightImageViewHoriWrap(int drawableResId, OnClickListener onClickListener) {
		return addTitleImageView(mTitleRightView, drawableResId, onClickListener, wrapParams());
	}

	public TextView addTitleRightTextView(int resId, OnClickListener onClickListener) {
		return addTitleRightTextView(getResources().getText(resId), onClickListener);
	}

	public TextView addTitleRightTextView(CharSequence text, OnClickListener onClickListener) {
		return addTitleTextView(mTitleRightView, text, onClickListener);
	}

	public void addTitleRightView(View view) {
		mTitleRightView.addView(view);
	}

	public void addTitleRightView(View view, LinearLayout.LayoutParams layoutParams) {
		mTitleRightView.addView(view, layoutParams);
	}

	/**
	 * Width equals the default title height, so these items are square while the bar keeps that
	 * height.
	 */
	private LinearLayout.LayoutParams squareParams() {
		return new LinearLayout.LayoutParams(dp(TITLE_HEIGHT_DP), LayoutParams.MATCH_PARENT);
	}

	private LinearLayout.LayoutParams wrapParams() {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	private ImageView createTitleImageView(OnClickListener onClickListener) {
		ImageView view = new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.CENTER);
		view.setOnClickListener(onClickListener);
		return view;
	}

	private ImageView addTitleImageView(LinearLayout slot, int drawableResId, OnClickListener onClickListener,
			LinearLayout.LayoutParams params) {
		ImageView view = createTitleImageView(onClickListener);
		view.setImageResource(drawableResId);
		slot.addView(view, params);
		return view;
	}

	private TextView createTitleTextView(CharSequence text, int sizeSp, int color) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		// One line keeps a long title from wrapping inside the fixed-height bar.
		view.setSingleLine();
		return view;
	}

	private TextView addTitleTextView(LinearLayout slot, CharSequence text, OnClickListener onClickListener) {
		TextView view = createTitleTextView(text, 15, 0xff333333);
		// Example: 12 dp at density 2 pads the text by 24 px on each side, widening the tap area
		// of the wrap-width item.
		int padding = dp(12);
		view.setPadding(padding, 0, padding, 0);
		view.setOnClickListener(onClickListener);
		slot.addView(view, wrapParams());
		return view;
	}

	// ----- content and layers -----

	/** replaces the content view; it fills the content layer, below the child views */
	public void setContentView(View view) {
		// Removes only the previous content view, matched by identity; child and custom views
		// stay.
		if (mContentView != null) {
			mContentLayer.removeView(mContentView);
		}
		mContentView = view;
		// Index 0 keeps the content beneath any child or custom views already in the layer.
		mContentLayer.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** adds a view to the content layer, above the content view */
	public void addChildView(View view, FrameLayout.LayoutParams params) {
		// Appended, so it draws above the content view and every earlier child of the layer.
		mContentLayer.addView(view, params);
	}

	/** adds a view filling the content layer, above the content view */
	public void addCustomView(View view) {
		mContentLayer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void addOverlayView(View view) {
		addOverlayView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** adds a view over the title bar and the content, below the float views */
	public void addOverlayView(View view, FrameLayout.LayoutParams params) {
		// Starts past the last child and moves down to the lowest index of any attached float
		// view. Example: with content 0, title 1 and a float view at 2, the overlay goes to 2 and
		// the float view shifts to 3; with no float views it lands on top.
		int index = getChildCount();
		for (View floatView : mFloatViews) {
			int i = indexOfChild(floatView);
			if (i >= 0 && i < index) {
				index = i;
			}
		}
		addView(view, index, params);
	}

	/** adds a view on top of everything */
	public void addFloatView(View view, FrameLayout.LayoutParams params) {
		// Appended last, so it stays on top until another float view is added; recorded so later
		// overlays go beneath it.
		mFloatViews.add(view);
		addView(view, params);
	}

	@Override
	public void removeView(View view) {
		// Dropped from the float list first, so later overlay placement ignores it; a view that
		// was never a float view is simply not found.
		mFloatViews.remove(view);
		super.removeView(view);
	}

	/** "<" arrow of the back button */
	private static class BackArrowDrawable extends Drawable {
		private final int size;
		/**
		 * The arrow is stroked, not filled: the intrinsic size fixes its box, and the paint
		 * carries colour, width and round ends.
		 */
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path path = new Path();

		BackArrowDrawable(int size, int stroke) {
			this.size = size;
			paint.setColor(0xff333333);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}

		@Override
		public void draw(Canvas canvas) {
			// Points are fractions of the bounds: ends at 65% across and 20% and 80% down, tip at
			// 35% across and half height. Example: 48 px bounds at 0,0 give (31.2, 9.6), (16.8,
			// 24) and (31.2, 38.4).
			float w = getBounds().width();
			float h = getBounds().height();
			// The path is rebuilt on every draw because the bounds may change between draws.
			path.reset();
			path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
			path.lineTo(getBounds().left + w * 0.35f, getBounds().top + h * 0.5f);
			path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
			canvas.drawPath(path, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Only the stroke covers the bounds, so the rest of the box shows through.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
