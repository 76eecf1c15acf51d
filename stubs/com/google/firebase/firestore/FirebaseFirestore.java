package com.google.firebase.firestore;

/**
 * Stand-in for Firebase Firestore (not served): collections held in memory, named as the
 * callers name them.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final java.util.Map<String, CollectionReference> collections = new java.util.HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public synchronized CollectionReference collection(String path) {
        CollectionReference collection = collections.get(path);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(path, collection);
        }
        return collection;
    }
}
