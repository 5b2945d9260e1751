/*
 * Only one dismiss is pending at a time because showFor cancels the old one first. Showing for
 * 2000 ms, then again at 1500 ms for 2000 ms, runs the pending dismiss at 3500 ms instead of 2000.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Overlay toast: gone until shown, then dismissed after a delay.
 */
public class BaseToastView extends FrameLayout {

    private final Runnable dismissTask = new ToastDismissRunnable(this);

    public BaseToastView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    protected void showFor(long millis) {
        removeCallbacks(dismissTask);
        setVisibility(VISIBLE);
        postDelayed(dismissTask, millis);
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        setVisibility(GONE);
    }
}
