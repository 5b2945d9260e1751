package com.valrabex.YueDanBa.fragment;

class PersonalInitRunnable implements Runnable {

    final BasePersonalFra personalFra;

    PersonalInitRunnable(BasePersonalFra personalFra){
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
