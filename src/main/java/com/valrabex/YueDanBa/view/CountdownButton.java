/*
 * Shows a resend cooldown on the button by counting down to an end time on the elapsed-time clock.
 * start() disables the button and runs the first tick, and each onCountdownTick either shows whole
 * seconds and schedules the next tick or restores the label and re-enables the button.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.valrabex.YueDanBa.R;

/**
 * Button for "send code": after start() it shows the seconds left and stays disabled for 60 s.
 */
public class CountdownButton extends BantangFontText {

    private static final long COUNTDOWN_MS = 60 * 1000;

    private final CountdownHandler handler = new CountdownHandler(this);
    private long endTime;
    private CharSequence normalText;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (isEnabled()) {
            // The label is saved only while enabled, so calling start() again mid-countdown keeps
            // the original label rather than the "N s" text.
            normalText = getText();
        }
        endTime = SystemClock.elapsedRealtime() + COUNTDOWN_MS;
        setEnabled(false);
        onCountdownTick();
    }

    void onCountdownTick() {
        long remain = endTime - SystemClock.elapsedRealtime();
        if (remain <= 0) {
            setText(normalText);
            setEnabled(true);
        } else {
            // Adding 999 rounds up, so 59001 ms shows 60 and 1 ms shows 1; zero is never shown.
            setText(getContext().getString(R.string.countdown_seconds, (remain + 999) / 1000));
            // Next tick at the next whole second.
            handler.scheduleTick(remain % 1000 == 0 ? 1000 : remain % 1000);
        }
    }
}
