/*
 * Delayed task that hides a SignInShareDialog's message view, and does nothing if that view was
 * never looked up.
 */
package com.valrabex.YueDanBa.dialog.share;

import android.view.View;

class MessageRunnable implements Runnable
{
	final SignInShareDialog dialog;

	MessageRunnable(SignInShareDialog _dialog)
	{
		this.dialog = _dialog;
	}

	@Override
	public void run()
	{
		if(dialog.msgView != null)
		{
			dialog.msgView.setVisibility(View.INVISIBLE);
		}
	}
}
