package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.Genre
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface GenreRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$tag();
    void realmSet$tag(String tag);
}
