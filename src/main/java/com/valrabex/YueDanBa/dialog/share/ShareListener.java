/*
 * Receives the SignInShareDialog when its share button is tapped, so the host can act on it.
 */
package com.valrabex.YueDanBa.dialog.share;

public interface ShareListener
{
	public void onShare(SignInShareDialog dialog);
}
