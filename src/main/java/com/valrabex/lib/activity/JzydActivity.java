package com.valrabex.lib.activity;

import com.rentalor.activity.ExActivity;
import com.tendcloud.tenddata.TCAgent;
import com.valrabex.lib.log.AppLog;

/**
 * activity基类
 */
public abstract class JzydActivity extends ExActivity {

	/**
	 * Every event goes to both AppLog and TCAgent.
	 */
	public void onUmengEvent(String eventId) {
		AppLog.onEvent(this, eventId);
		TCAgent.onEvent(this, eventId);
	}
}
