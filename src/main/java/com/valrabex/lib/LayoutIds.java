/*
 * Layout resource ids for the dialog components, exposed as constants taken from the app's
 * R.layout.
 */
package com.valrabex.lib;

import com.valrabex.YueDanBa.R;

/**
 * 组建使用的布局id
 * 
 */
public final class LayoutIds {

	public static final int dialogConfirm = R.layout.dialog_confirm;
	public static final int dialogList = R.layout.dialog_list;
	public static final int dialogLoading = R.layout.dialog_loading;
}
