/*
 * Wraps a fixed event type and JSON payload as an analytics Event, and returns both unchanged from
 * the Event accessors and in toString.
 */
package analytics2;

import com.urbanairship.analytics.Event;
import com.urbanairship.json.JsonMap;

public final class AnalyticsEvent2 extends Event {
    public final String type;
    public final JsonMap data;

    /**
     * Arguments come payload first and type second, and both are stored as given with no null
     * check.
     */
    public AnalyticsEvent2(JsonMap jsonMap, String str) {
        this.type = str;
        this.data = jsonMap;
    }

    @Override
    public final JsonMap getEventData() {
        return this.data;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        return "AnalyticsEvent{type='" + this.type + '\'' + ", data=" + this.data + '}';
    }
}
