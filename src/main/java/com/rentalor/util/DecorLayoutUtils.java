package com.rentalor.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * ExDecorView 子视图的 LayoutParams 工厂<br>
 */
public class DecorLayoutUtils {
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
	public static final int SIZE_FILL = MATCH_PARENT;

	public static ViewGroup.LayoutParams createLayoutParams() {
		return new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT);
	}

	/** MATCH_PARENT x MATCH_PARENT; the other names below give the same. */
	public static FrameLayout.LayoutParams createFrameParams() {
		return new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
	}

	public static FrameLayout.LayoutParams createFrameLayoutParams() {
		return createFrameParams();
	}

	public static FrameLayout.LayoutParams newFrameLayoutParams() {
		return createFrameParams();
	}

	public static FrameLayout.LayoutParams createFullParams() {
		return createFrameParams();
	}

	public static FrameLayout.LayoutParams createMatchParams() {
		return createFrameParams();
	}

	public static FrameLayout.LayoutParams createParams(int width, int height) {
		return new FrameLayout.LayoutParams(width, height);
	}

	public static FrameLayout.LayoutParams createParams(int width, int height, int gravity) {
		return new FrameLayout.LayoutParams(width, height, gravity);
	}

	public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height, int weight) {
		return new LinearLayout.LayoutParams(width, height, weight);
	}
}
