/*
 * List adapter for community posts (PostInfo); whatever the view type, each row gets a new
 * TopicPostHolder tied to this adapter.
 */
package com.valrabex.YueDanBa.adapter.topic;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.common.Dimens;

public class TopicPostAdapter extends ListItemAdapter<PostInfo> implements Dimens
{

	@Override
	protected ItemHolder createHolder(int type)
	{
		return new TopicPostHolder(this);
	}
}
