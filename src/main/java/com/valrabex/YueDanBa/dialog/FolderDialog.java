/*
 * Bottom sheet dialog that asks the server for the folders of one product and lists them. The
 * request, built from type and productId, starts in onCreate, and a FolderListCallback receives
 * the response. refreshList pushes the current folderList into the adapter. Row taps, close,
 * confirm and create are wired to small listener classes; these call back into the package-private
 * notify methods, which forward to the FolderSelectListener.
 */
package com.valrabex.YueDanBa.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.rentalor.http.task.HttpTask;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.pick.FolderAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.pesonal.FolderList;
import com.valrabex.lib.dialog.BaseDialog;

/**
 * 收入心愿单: lists the user's wish folders for a liked product. Picking a folder, creating one
 * or cancelling the like is handed to the FolderSelectListener.
 */
public class FolderDialog extends BaseDialog
{
	FolderAdapter adapter;
	/**
	 * No value is assigned in this class, so refreshList passes null to the adapter until
	 * folderList is set.
	 */
	FolderList folderList;
	private final String type;
	private final String productId;
	private FolderSelectListener listener;

	public FolderDialog(Activity activity, String type, Folder folder, String productId)
	{
		super(activity);
		this.type = type;
		this.productId = productId;
	}

	public void setListener(FolderSelectListener listener)
	{
		// Read at each notify call, so it may be set before or after the dialog is shown; with
		// none set, every notify method does nothing.
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_folder);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);

		adapter = new FolderAdapter();
		adapter.setItemViewListener(new FolderItemClickListener(this));
		((ListView) findViewById(R.id.lvFolder)).setAdapter(adapter);
		findViewById(R.id.tvClose).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.tvConfirm).setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.tvCreate).setOnClickListener(new CreateFolderClickListener(this));

		// 商品所在的收藏夹列表
		HttpTask task = new HttpTask(ApiRequests.boxProduct(type, productId));
		// Dialog.onCreate runs once per instance, so showing the same dialog again does not repeat
		// the request.
		task.setListener(new FolderListCallback(this, FolderList.class));
		task.execute();
	}

	final void refreshList()
	{
		adapter.setItems(folderList == null ? null : folderList.getBoxlist());
		adapter.notifyDataSetChanged();
	}

	final void notifyDefault(Folder folder, int position)
	{
		if(listener != null)
		{
			listener.onClickDefault(folder, position);
		}
	}

	final void notifyFolder(Folder folder, int position)
	{
		if(listener != null)
		{
			listener.onClickFolder(folder, position);
		}
	}

	final void notifyCreate()
	{
		if(listener != null)
		{
			listener.onClickCreate();
		}
	}

	final void notifyCancel()
	{
		if(listener != null)
		{
			listener.onClickCancle();
		}
	}
}
