/*
 * Result callback for the interest-collection request. Success and failure both finish the host
 * activity, so the screen closes whatever the outcome.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.lib.http.HttpTask;

class CollectInterestTaskCallback extends HttpTask {
    final CollectInterestAct.CollectInterestFra collectInterestFragment;

    CollectInterestTaskCallback(CollectInterestAct.CollectInterestFra fra, Class nodeType) {
        super(nodeType);
        collectInterestFragment = fra;
    }

    public void onCollectResult(String result) {
        collectInterestFragment.getActivity().finish();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        collectInterestFragment.getActivity().finish();
    }

    /**
     * The payload is cast to String, but onCollectResult never reads the value.
     */
    @Override
    public void onTaskResult(Object result) {
        onCollectResult((String) result);
    }
}
