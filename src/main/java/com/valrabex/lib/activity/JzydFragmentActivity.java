package com.valrabex.lib.activity;

import com.rentalor.activity.ExFragmentActivity;
import com.tendcloud.tenddata.TCAgent;
import com.valrabex.lib.log.AppLog;

/**
 * fragment activity基类
 */
public abstract class JzydFragmentActivity extends ExFragmentActivity {

	/**
	 * Every event goes to both AppLog and TCAgent.
	 */
	public void onUmengEvent(String eventId) {
		AppLog.onEvent(this, eventId);
		TCAgent.onEvent(this, eventId);
	}
}
