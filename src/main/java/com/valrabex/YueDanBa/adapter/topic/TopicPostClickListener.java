/*
 * Routes clicks from a post row's views to the adapter's dispatchItemView, using the holder's
 * position at the moment of the click.
 */
package com.valrabex.YueDanBa.adapter.topic;

import android.view.View;

class TopicPostClickListener implements View.OnClickListener
{
	final TopicPostHolder holder;

	TopicPostClickListener(TopicPostHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		holder.adapter.dispatchItemView(holder.position, view);
	}
}
