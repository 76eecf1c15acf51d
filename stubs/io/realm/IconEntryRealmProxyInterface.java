package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.IconEntry
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface IconEntryRealmProxyInterface {
    String h2();
    void z1(String icon);
    String A1();
    void W1(String position);
}
