package com.valrabex.lib;

import com.valrabex.YueDanBa.R;

/**
 * 组建使用的view id (views of the LayoutIds.dialogConfirm dialog layout)
 */
public final class ViewIds {

	public static final int dialogTitle = R.id.dialog_title;
	public static final int dialogMessage = R.id.dialog_message;
	public static final int dialogImage = R.id.dialog_image;
	public static final int dialogPositive = R.id.dialog_positive;
	public static final int dialogNegative = R.id.dialog_negative;
}
