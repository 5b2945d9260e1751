package com.valrabex.lib.zshare.listener;

/**
 * OAuth result callback.
 */
public interface AuthListener {

	void onAuthSuccess();

	void onAuthFailed(int errorCode);
}
