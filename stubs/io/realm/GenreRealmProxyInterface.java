package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.Genre
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface GenreRealmProxyInterface {
    int e();
    void h(int id);
    String q0();
    void G(String name);
    String b();
    void a(String tag);
}
