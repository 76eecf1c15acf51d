// Stand-in for the Matomo analytics SDK (published outside Maven Central): the parameters of one
// tracking call, by name.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {
    private final Map<String, String> values = new LinkedHashMap<>();

    public TrackMe() {
    }

    public TrackMe(TrackMe trackMe) {
        values.putAll(trackMe.values);
    }

    public synchronized TrackMe set(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
        return this;
    }

    public TrackMe set(QueryParams key, String value) {
        return set(key.toString(), value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }
}
