package com.valrabex.lib;

/**
 * 组建使用的布局id
 * 
 */
public final class LayoutIds {

	/**
	 * Raw resource ids; they must equal the app's generated R values.
	 */
	public static final int layoutPrimary = 2130903115;
	public static final int layoutSecondary = 2130903158;
	public static final int layoutTertiary = 2130903159;
}
