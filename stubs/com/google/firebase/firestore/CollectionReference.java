package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firestore collection: the documents added, kept in memory.
 */
public class CollectionReference {

    private final List<Map<String, Object>> documents = new ArrayList<>();

    public synchronized void add(Map<String, Object> data) {
        documents.add(data);
    }
}
