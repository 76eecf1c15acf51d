package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList in its unmanaged form: a plain list.
 */
public class RealmList<E> extends ArrayList<E> {
}
