/*
 * Dialog whose whole content is one ImageView created in code, with no layout file.
 */
package com.valrabex.YueDanBa.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.valrabex.lib.dialog.BaseDialog;

/**
 * Shows a single message image (e.g. "saved", "order confirmed"); the caller dismisses it.
 */
public class MessageImageDialog extends BaseDialog
{
	private final int imageRes;

	public MessageImageDialog(Activity activity, int imageRes)
	{
		super(activity);
		this.imageRes = imageRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(getContext());
		// imageRes is a final field, so the image cannot change after construction.
		imageView.setImageResource(imageRes);
		setContentView(imageView);
	}
}
