// Stand-in for a Firestore collection (not served by the registry): the documents added, kept in
// memory.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final List<Map<String, Object>> documents = new ArrayList<>();

    /**
     * Returns nothing, unlike Firestore, whose add gives a Task for the new document.
     */
    public synchronized void add(Map<String, Object> data) {
        documents.add(new HashMap<>(data));
    }
}
