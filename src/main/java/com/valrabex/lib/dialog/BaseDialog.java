/*
 * Dialog base that uses the shared dialog theme by default. onCreate calls the setupContent hook
 * after the platform setup, so subclasses build their views there.
 */
package com.valrabex.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valrabex.lib.ThemeIds;

/**
 * dialog基类
 * 
 */
public class BaseDialog extends Dialog {

	private String title = "";

	private String message = "";

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Stores the text only and turns null into an empty string. Subclasses read it through
	 * getTitle when building views.
	 */
	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	public void setMessage(String messageRes) {
		this.message = messageRes == null ? "" : messageRes;
	}

	public BaseDialog(Context context) {
		super(context, ThemeIds.dialogTheme);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	protected void setupContent(Bundle savedInstanceState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContent(savedInstanceState);
	}
}
