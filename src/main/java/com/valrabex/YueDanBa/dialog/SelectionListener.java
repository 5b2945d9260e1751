/*
 * Single-method callback; SubmitClickListener calls it only when at least one id was picked.
 */
package com.valrabex.YueDanBa.dialog;

public interface SelectionListener
{
	/**
	 * Called with the selected ids, comma separated.
	 */
	public void onSelected(String selection);
}
