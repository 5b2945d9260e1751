/*
 * Dialog that shows a fixed rules layout and closes on the close view or on a tap outside.
 */
package com.valrabex.YueDanBa.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valrabex.YueDanBa.R;
import com.valrabex.lib.dialog.BaseDialog;

/**
 * 签到规则说明
 */
public class SignInRuleDialog extends BaseDialog implements View.OnClickListener
{
	public SignInRuleDialog(Activity activity)
	{
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sign_in_rule);
		findViewById(R.id.tvClose).setOnClickListener(this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Only tvClose is wired to this listener, so any click dismisses the dialog.
	 */
	@Override
	public void onClick(View v)
	{
		dismiss();
	}
}
