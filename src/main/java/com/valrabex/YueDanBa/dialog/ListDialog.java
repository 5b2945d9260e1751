/*
 * Bottom option menu built from a string array. onCreate inflates a ListView backed by an
 * ArrayAdapter over items, and the dialog itself handles row taps.
 */
package com.valrabex.YueDanBa.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrabex.YueDanBa.R;
import com.valrabex.lib.dialog.BaseDialog;

/**
 * 底部选项菜单. Without a listener a tap only closes the menu.
 */
public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener
{
	private final String[] items;
	private OptionSelectListener itemClickListener;

	public ListDialog(Context context, String[] items)
	{
		super(context);
		this.items = items;
	}

	public void setItemClickListener(OptionSelectListener listener)
	{
		this.itemClickListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Inflated with no parent, so the window size comes from the setLayout call below: full
		// width and content height.
		ListView listView = (ListView) getLayoutInflater().inflate(R.layout.dialog_list, null);
		listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_dialog_option, items));
		listView.setOnItemClickListener(this);
		setContentView(listView);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(itemClickListener != null)
		{
			// The position indexes items directly because the adapter wraps the same array. With a
			// listener set, the menu stays open unless the listener dismisses it.
			itemClickListener.onItemSelected(position, items[position], view);
		}
		else
		{
			dismiss();
		}
	}
}
