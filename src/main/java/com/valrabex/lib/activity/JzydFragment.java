/*
 * Base fragment whose onUmengEvent helpers send each event, with an optional extra id, to both
 * AppLog and TCAgent, using the host activity as context.
 */
package com.valrabex.lib.activity;

import com.rentalor.activity.ExFragment;
import com.valrabex.lib.log.AppLog;
import com.tendcloud.tenddata.TCAgent;

/**
 * fragment基类
 * @Title: JzydFragment.java
 *
 */
public abstract class JzydFragment extends ExFragment {

    public void onUmengEvent(String eventId) {
        AppLog.onEvent(getActivity(), eventId);
        TCAgent.onEvent(getActivity(), eventId);
    }

    protected void onUmengEvent(String eventId, String audId) {
        AppLog.onEvent(getActivity(), eventId, audId);
        TCAgent.onEvent(getActivity(), eventId, audId);
    }


}
