package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.IconEntry
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface IconEntryRealmProxyInterface {
    String realmGet$icon();
    void realmSet$icon(String icon);
    String realmGet$position();
    void realmSet$position(String position);
}
