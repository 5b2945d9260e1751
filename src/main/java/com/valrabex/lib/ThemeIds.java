/*
 * Theme resource id used by the dialog components, taken from R.style.
 */
package com.valrabex.lib;

import com.valrabex.YueDanBa.R;

/**
 * 组建使用的主题id
 * 
 */
public final class ThemeIds {

	public static final int dialogTheme = R.style.bt_dialog_theme;
}
