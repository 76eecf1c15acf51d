// Stand-in for the Matomo analytics SDK (published outside Maven Central): builds an event call from
// a base set of parameters and hands a copy of it to a Tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.QueryParams;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

public class TrackHelper {
    private final TrackMe base;

    private TrackHelper(TrackMe base) {
        this.base = base;
    }

    public static TrackHelper track(TrackMe base) {
        return new TrackHelper(base);
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public class EventBuilder {
        private final String category;
        private final String action;
        private String name;
        private Float value;

        EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        public EventBuilder name(String name) {
            this.name = name;
            return this;
        }

        public EventBuilder value(Float value) {
            this.value = value;
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(new TrackMe(base)
                    .set(QueryParams.EVENT_CATEGORY, category)
                    .set(QueryParams.EVENT_ACTION, action)
                    .set(QueryParams.EVENT_NAME, name)
                    .set(QueryParams.EVENT_VALUE, value == null ? null : String.valueOf(value)));
        }
    }
}
