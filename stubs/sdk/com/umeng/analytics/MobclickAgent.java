// Stand-in for the Umeng analytics SDK: events and errors are kept in memory, readable by tests.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {

    private static final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());
    private static final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    /** Events so far, each {eventId, label-or-null}. */
    public static List<String[]> getEvents() {
        return events;
    }

    public static List<String> getErrors() {
        return errors;
    }

    /**
     * Records the event without sending it; the Umeng SDK uploads events to its service.
     */
    public static void onEvent(Context context, String eventId) {
        events.add(new String[]{eventId, null});
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new String[]{eventId, label});
    }

    public static void reportError(Context context, String error) {
        errors.add(error);
    }

    public static void reportError(Context context, Throwable error) {
        errors.add(Log.getStackTraceString(error));
    }
}
