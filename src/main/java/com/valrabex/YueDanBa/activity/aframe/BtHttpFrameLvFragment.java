/*
 * Adds one list view to the HTTP frame fragment. After the frame views are added, subclasses
 * supply the list through onCreateListView, and from then on getListView and getExAdapter read it.
 * setContentListView offers a ready list, an XListView with id xlv. Subclasses turn each result
 * into rows with getListOnInvalidateContent.
 */
package com.valrabex.YueDanBa.activity.aframe;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ListItemAdapter;
import com.rentalor.view.Listview.XListView;
import com.valrabex.YueDanBa.R;

import java.util.List;

/**
 * Frame fragment whose content is one list. The list view is made by setContentListView and handed to
 * onCreateListView before the init hooks run, so initData can already use getListView.
 */
public abstract class BtHttpFrameLvFragment<T> extends BtHttpFrameVFragment<T>
{

	private ListView mLv;

	@Override
	protected void addHttpFrameViewsToExDecorView(View contentView)
	{
		super.addHttpFrameViewsToExDecorView(contentView);
		// mLv stays null until this runs, so getListView and getExAdapter must not be called
		// earlier.
		mLv = onCreateListView();
	}

	protected ListItemAdapter<?> getExAdapter()
	{
		// A list with header or footer views wraps its adapter in a HeaderViewListAdapter, so the
		// wrapper is removed to reach the item adapter. With no adapter set this returns null, and
		// any other adapter type throws ClassCastException.
		ListAdapter adapter = mLv.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
		{
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return (ListItemAdapter<?>) adapter;
	}

	public ListView getListView()
	{
		return mLv;
	}

	protected abstract List<?> getListOnInvalidateContent(T result);

	protected abstract ListView onCreateListView();

	protected void setContentListView()
	{
		XListView xlv = new XListView(getActivity());
		xlv.setId(R.id.xlv);
		setContentView(xlv);
	}
}
