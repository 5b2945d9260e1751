/*
 * Confirm dialog built from the dialogConfirm layout. Callers set title, message, button texts,
 * image and click listeners, then show it, and setupContent copies those values into the views
 * once. Button clicks reach onPositiveClick or onNegativeClick through small listener classes,
 * which call the matching OnDialogListener if one is set.
 */
package com.valrabex.lib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.ViewIds;

/**
 * 确认dialog
 * 
 */
public class ConfirmDialog extends BaseDialog {

	private String positiveText = "";

	private OnDialogListener positiveListener;

	private String negativeText = "";

	private int imageRes = 0;

	private OnDialogListener negativeListener;

	private ImageView imageView;

	private boolean negativeDisabled;

	public ConfirmDialog(Context context) {
		super(context);
	}

	/**
	 * Values are read only here, so setters called after the dialog has been created do not change
	 * what is shown.
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(ViewIds.dialogTitle);
		title.setText(getTitle());

		TextView messageTextView = (TextView) findViewById(ViewIds.dialogMessage);
		messageTextView.setText(getMessage());

		imageView = (ImageView) findViewById(ViewIds.dialogImage);
		if (imageView != null) {
			imageView.setImageResource(imageRes);
		}

		Button positiveButton = (Button) findViewById(ViewIds.dialogPositive);
		positiveButton.setText(positiveText);
		positiveButton.setOnClickListener(new PositiveClickListener(this));

		Button negativeButton = (Button) findViewById(ViewIds.dialogNegative);
		negativeButton.setText(negativeText);
		// disableNegative only greys the button text, and the click listener is still attached
		// below.
		if (negativeDisabled) {
			negativeButton.setTextColor(Color.DKGRAY);
		}
		negativeButton.setOnClickListener(new NegativeClickListener(this));
	}

	public void disableNegative() {
		negativeDisabled = true;
	}

	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}

	@Override
	protected void setupContent(Bundle savedInstanceState) {
		super.setupContent(savedInstanceState);

		setContentView(LayoutIds.dialogConfirm);

		initViews();

		// An image resource of 0 means no image, so the image view is hidden.
		if (imageRes == 0) {
			imageView.setVisibility(View.GONE);
		}
	}

	public void setPositiveListener(OnDialogListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	public void setPositiveText(String text) {
		this.positiveText = text == null ? "" : text;
	}

	/**
	 * Nothing here dismisses the dialog, so the listener must do so if needed.
	 */
	protected void onPositiveClick() {
		if (this.positiveListener != null) {
			this.positiveListener.onDialogClick(this);
		}
	}

	public void setNegativeListener(OnDialogListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	public void setNegativeText(String text) {
		this.negativeText = text == null ? "" : text;
	}

	protected void onNegativeClick() {
		if (this.negativeListener != null) {
			this.negativeListener.onDialogClick(this);
		}
	}
}
