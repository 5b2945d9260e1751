/*
 * Lists posts for one tag, whose id comes from the hosting activity's "tagId" intent extra. Both
 * the initial frame load and later pages build their request through getXListViewHttpParams. Each
 * request also carries the id of the last post already in the adapter, so the next page continues
 * after it.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.os.Bundle;

import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.lib.http.HttpParams;

public class TagPostListFra extends BasePostListFra
{

	/**
	 * 下载需要的prams
	 */
	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params)
	{
		// The frame load uses the same paging parameters as list paging, starting from the base
		// class's page start index.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit)
	{
		// lastID stays empty if fetching the last adapter item throws. The stack trace is printed
		// and the request goes out without a cursor.
		String lastID = "";
		try
		{
			lastID = adapter.getItem(adapter.getCount() - 1).getId();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return new HttpParams(CommunityApi.listPostsByTag(pageStartIndex, pageLimit, lastID, getActivity().getIntent().getStringExtra("tagId")), ChoiceList.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
}
