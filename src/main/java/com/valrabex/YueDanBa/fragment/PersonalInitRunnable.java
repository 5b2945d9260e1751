package com.valrabex.YueDanBa.fragment;

class PersonalInitRunnable implements Runnable {

    final BasePersonalFra personalFra;

    PersonalInitRunnable(BasePersonalFra personalFra){
        this.personalFra = personalFra;
    }

    /**
     * Runs BasePersonalFra.initPersonalPage for the held fragment whenever this runnable is
     * executed.
     */
    @Override
    public void run() {
        BasePersonalFra.initPersonalPage(personalFra);
    }
}
