/*
 * Toggles the Author model's isCheck flag in place, where SubmitClickListener later reads it, then
 * calls notifyDataSetChanged so the rows redraw with the new state.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valrabex.YueDanBa.bean.community.Author;

/**
 * A tap on an author cell toggles its selection.
 */
class OwnerItemClickListener implements AdapterView.OnItemClickListener
{
	final RecommendDialog dialog;

	OwnerItemClickListener(RecommendDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Author author = dialog.authorAdapter.getItem(position);
		author.setIsCheck(!author.isCheck());
		dialog.authorAdapter.notifyDataSetChanged();
	}
}
