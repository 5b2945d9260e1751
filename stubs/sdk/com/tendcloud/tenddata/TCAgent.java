// Stand-in for the TalkingData analytics SDK: events are kept in memory, readable by tests.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TCAgent {

    private static final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());

    private TCAgent() {
    }

    /** Events so far, each {eventId, label-or-null}. */
    public static List<String[]> getEvents() {
        return events;
    }

    /**
     * Only appends to the list; TalkingData's SDK sends the event to its service.
     */
    public static void onEvent(Context context, String eventId) {
        events.add(new String[]{eventId, null});
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new String[]{eventId, label});
    }
}
