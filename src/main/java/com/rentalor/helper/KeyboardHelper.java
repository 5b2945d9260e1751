/*
 * Hides the soft keyboard for views of one activity, using the input method manager looked up once
 * at construction.
 */
package com.rentalor.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * className: KeyboardHelper
 * <br/>description: 绑定Activity的软键盘工具
 */
public class KeyboardHelper {
	private final Activity activity;
	private final InputMethodManager imm;

	public KeyboardHelper(Activity activity) {
		this.activity = activity;
		this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void hideKeyboard(View view) {
		// The view's window token tells which window's keyboard to hide; flag 0 asks for no
		// special handling.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void hideSoftInput(EditText editText) {
		hideKeyboard(editText);
	}

	/** Hides the keyboard, then runs afterHide on the UI thread. */
	public void hideSoftInput(EditText editText, Runnable afterHide) {
		hideKeyboard(editText);
		// Posting queues afterHide behind work already on the view's message queue, so it runs
		// after the hide request, not inside it.
		editText.post(afterHide);
	}

	/** Back action of a search title bar: hides the keyboard of the search input, then goes back. */
	public void search(EditText searchInput) {
		hideKeyboard(searchInput);
		activity.onBackPressed();
	}
}
