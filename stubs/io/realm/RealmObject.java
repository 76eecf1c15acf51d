package io.realm;

/**
 * Stand-in for Realm's RealmObject (its native part can't run on the JVM): the base class the
 * models extend; they are only used unmanaged (plain new, Gson), so it adds no state.
 */
public abstract class RealmObject {
}
