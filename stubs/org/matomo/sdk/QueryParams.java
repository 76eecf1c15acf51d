// Stand-in for the Matomo analytics SDK (published outside Maven Central): the names of the tracking
// parameters the app sets.
package org.matomo.sdk;

public enum QueryParams {
    USER_ID("uid"),
    LINK("link"),
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    EVENT_NAME("e_n"),
    EVENT_VALUE("e_v");

    private final String value;

    QueryParams(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
