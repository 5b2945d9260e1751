/*
 * Receives the tapped position, its label from the items array and the row view.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

/**
 * ListDialog 选项点击回调
 */
public interface OptionSelectListener
{
	public void onItemSelected(int position, String item, View view);
}
