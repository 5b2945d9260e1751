/*
 * Walks every adapter item in order and joins the checked user ids with commas: checked ids 12 and
 * 40 give "12,40".
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

import com.valrabex.YueDanBa.bean.community.Author;

/**
 * Follow: hands the ids of the checked authors, comma separated, to the listener and closes.
 */
class SubmitClickListener implements View.OnClickListener
{
	final RecommendDialog dialog;

	SubmitClickListener(RecommendDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		StringBuilder ids = new StringBuilder();
		for(int i = 0; i < dialog.authorAdapter.getCount(); i++)
		{
			Author author = dialog.authorAdapter.getItem(i);
			if(author.isCheck())
			{
				if(ids.length() > 0)
				{
					ids.append(',');
				}
				ids.append(author.getUser_id());
			}
		}
		// With nothing checked, the listener is skipped, but the dialog still closes.
		if(ids.length() > 0 && dialog.listener != null)
		{
			dialog.listener.onSelected(ids.toString());
		}
		dialog.dismiss();
	}
}
