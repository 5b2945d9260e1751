/*
 * Flashes the tags of a batch of TagFrameView items sent in a message. arg1 and arg2 carry the
 * first and last visible positions at the time the message was posted.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.os.Handler;
import android.os.Message;

import com.valrabex.YueDanBa.view.pimage.TagFrameView;

import java.util.List;

class TagFrameRefreshHandler extends Handler
{
	final BasePostListFra fragment;
	TagFrameRefreshHandler(BasePostListFra fragment)
	{
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg)
	{
		// Messages whose range no longer matches the fragment's current visible range are dropped,
		// so a scroll before delivery cancels the flash.
		if (msg.arg1 == fragment.firstVisible && msg.arg2 == fragment.lastVisible)
		{
			List<TagFrameView> tagFrames = (List<TagFrameView>)msg.obj;
			for (int i = 0; i < tagFrames.size(); i++)
			{
				tagFrames.get(i).flashTags();
			}
		}
	}
}
