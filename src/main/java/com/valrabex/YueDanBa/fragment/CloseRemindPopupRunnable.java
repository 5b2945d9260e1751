/*
 * Wraps a BasePersonalFra so its closeRemindPopup can be passed where a Runnable is expected; the
 * fragment stays referenced until this object is released.
 */
package com.valrabex.YueDanBa.fragment;

class CloseRemindPopupRunnable implements Runnable {

    final BasePersonalFra personalFra;

    CloseRemindPopupRunnable(BasePersonalFra personalFra){
        this.personalFra = personalFra;
    }

    /**
     * Closes the held fragment's remind popup whenever this runnable is
     * executed.
     */
    @Override
    public void run() {
        personalFra.closeRemindPopup();
    }
}
