// Stand-in for the Matomo analytics SDK (published outside Maven Central): a tracker that sends
// nothing and keeps every tracking call it is given, in order.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final List<TrackMe> tracked = new ArrayList<>();

    public synchronized Tracker track(TrackMe trackMe) {
        tracked.add(trackMe);
        return this;
    }

    public synchronized List<TrackMe> getTracked() {
        return new ArrayList<>(tracked);
    }
}
