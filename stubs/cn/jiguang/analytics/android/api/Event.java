// Stand-in for JAnalytics' Event: an event id with key/value extras.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {

    private final String eventId;

    private final Map<String, String> extras = new HashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public void addKeyValue(String key, String value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + eventId + " " + extras;
    }
}
