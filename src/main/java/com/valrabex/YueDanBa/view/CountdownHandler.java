/*
 * Posts delayed ticks to a CountdownButton, and each delivered message calls the button's
 * onCountdownTick. scheduleTick first drops any pending tick, so a new schedule replaces the old
 * one rather than adding a second.
 */
package com.valrabex.YueDanBa.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {


    private static final int COUNTDOWN_TICK = 0;
    final CountdownButton countdownButton;

    CountdownHandler(CountdownButton countdownButton) {
        this.countdownButton = countdownButton;
    }

    public void scheduleTick(long millisRemainNow) {
        removeMessages(COUNTDOWN_TICK);
        sendMessageDelayed(obtainMessage(COUNTDOWN_TICK), millisRemainNow);
    }

    @Override
    public void handleMessage(Message msg) {
        countdownButton.onCountdownTick();

    }

}
