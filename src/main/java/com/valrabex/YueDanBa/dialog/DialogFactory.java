/*
 * Static helpers that build the app's dialogs with their standard setup.
 */
package com.valrabex.YueDanBa.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.valrabex.lib.dialog.OnDialogListener;

public class DialogFactory
{
	/**
	 * The option menu is shown at once; callers only attach the listener.
	 */
	public static ListDialog createOptionDialog(Activity activity, String[] items)
	{
		ListDialog dialog = new ListDialog(activity, items);
		// Showing before returning works because ListDialog reads its listener only when a row is
		// tapped.
		dialog.show();
		return dialog;
	}

	/**
	 * An image-only dialog; the caller shows and dismisses it.
	 */
	public static Dialog createLoadingDialog(Activity activity, int drawableRes)
	{
		return new MessageImageDialog(activity, drawableRes);
	}

	/**
	 * Share panel of the given type; its cancel button calls the listener.
	 */
	public static ShareDialog createSelectDialog(Activity activity, int type, OnDialogListener listener)
	{
		ShareDialog dialog = new ShareDialog(activity);
		dialog.setShareType(type);
		// Set directly because the field is package-private; this method does not show the dialog.
		dialog.cancelListener = listener;
		return dialog;
	}
}
