package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * View工具: show(VISIBLE), hide(INVISIBLE), gone(GONE), 各有别名<br>
 */
public class ViewUtils {

	public static void show(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void show(ImageView imageView, int drawableResId) {
		if (imageView != null) {
			imageView.setImageResource(drawableResId);
			imageView.setVisibility(View.VISIBLE);
		}
	}

	public static void show(ImageView imageView, Drawable drawable) {
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
			imageView.setVisibility(View.VISIBLE);
		}
	}

	public static void showView(View view) {
		show(view);
	}

	public static void hide(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public static void hideView(View view) {
		hide(view);
	}

	public static void invisibleView(View view) {
		hide(view);
	}

	public static void gone(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public static void goneView(View view) {
		gone(view);
	}

	public static void setGone(View view) {
		gone(view);
	}

	public static boolean isShown(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	public static ListView createListView(Context context, int id) {
		ListView listView = new ListView(context);
		listView.setId(id);
		return listView;
	}

	public static View createContentListView(Activity activity, int id) {
		return createListView(activity, id);
	}

	public static View createFrameLayout(Context context, int id) {
		FrameLayout layout = new FrameLayout(context);
		layout.setId(id);
		return layout;
	}

	/** Empty view of the given height, e.g. a list header or footer. */
	public static View createSpaceView(Context context, int heightPx) {
		View view = new View(context);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightPx));
		return view;
	}

	public static String getText(EditText editText) {
		return editText.getText().toString().trim();
	}

	public static Bitmap getDrawableBitmap(ImageView imageView) {
		Drawable drawable = imageView == null ? null : imageView.getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/** Detaches the drawable from the view and recycles its bitmap. */
	public static void recycleImage(ImageView imageView) {
		Bitmap bitmap = getDrawableBitmap(imageView);
		if (imageView != null) {
			imageView.setImageDrawable(null);
		}
		BitmapUtils.recycle(bitmap);
	}

	public static int[] getLocationOnScreen(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	/** Follow button: clickable state. */
	public static void setFollowTextStyle(View view) {
		view.setEnabled(true);
	}

	/** Follow button that cannot be used. */
	public static void setDisabledTextStyle(View view) {
		view.setEnabled(false);
	}

	/** Sets the page-switch duration of the pager through its private scroller. */
	public static void setPagerScrollDuration(ViewPager pager, int durationMs) {
		try {
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(pager, new FixedDurationScroller(pager.getContext(),
					(Interpolator) interpolatorField.get(null), durationMs));
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				DebugLog.error("ViewUtils", "setPagerScrollDuration error, msg=" + e.getMessage());
			}
		}
	}

	private static final class FixedDurationScroller extends Scroller {
		private final int duration;

		FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
			super(context, interpolator);
			this.duration = duration;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}
	}
}
