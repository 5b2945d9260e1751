package com.valrabex.lib;

/**
 * 组建使用的主题id
 * 
 */
public final class ThemeIds {

	/**
	 * Raw style id; it must equal the app's generated R value.
	 */
	public static final int dialogTheme = 2131492898;
}
