// Stand-in for Firebase Firestore (not served by the registry): collections kept in memory, each a
// list of the documents added to it.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /**
     * Any path string makes a collection here, while Firestore throws for a path with an even
     * number of segments.
     */
    public synchronized CollectionReference collection(String path) {
        return collections.computeIfAbsent(path, p -> new CollectionReference());
    }
}
