package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy, the interface of managed proxies. No proxy exists
 * here (the models stay unmanaged), so the models' instanceof checks are never true.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
