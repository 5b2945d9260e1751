/*
 * Click handler holding the RecommendDialog: submitRandomAuthors runs first, then authorAdapter is
 * told to redraw its rows.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

/**
 * "换一批": shows another random set of authors.
 */
class RefreshClickListener implements View.OnClickListener
{
	final RecommendDialog dialog;

	RefreshClickListener(RecommendDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.submitRandomAuthors();
		dialog.authorAdapter.notifyDataSetChanged();
	}
}
