/* Small working replacement for the Firebase Realtime Database client: a path into the in-memory JSON tree; reads are posted on the main looper. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private static JsonObject root = new JsonObject();

    private final List<String> segments = new ArrayList<String>();

    DatabaseReference(String path) {
        addSegments(path);
    }

    private void addSegments(String path) {
        if (path == null) {
            return;
        }
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                segments.add(part);
            }
        }
    }

    public DatabaseReference child(String name) {
        DatabaseReference ref = new DatabaseReference(null);
        ref.segments.addAll(segments);
        ref.addSegments(name);
        return ref;
    }

    /** Replaces the node with the value's JSON, creating its parents; null removes it. */
    public void setValue(Object value) {
        // The write applies at once and returns nothing, unlike Firebase, whose setValue returns a
        // Task that completes after the server write.
        JsonElement tree = value == null ? null : new Gson().toJsonTree(value);
        if (segments.isEmpty()) {
            root = tree != null && tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
            return;
        }
        JsonObject parent = root;
        for (int i = 0; i < segments.size() - 1; i++) {
            JsonElement next = parent.get(segments.get(i));
            if (next == null || !next.isJsonObject()) {
                if (tree == null) {
                    return;
                }
                next = new JsonObject();
                parent.add(segments.get(i), next);
            }
            parent = next.getAsJsonObject();
        }
        String last = segments.get(segments.size() - 1);
        if (tree == null) {
            parent.remove(last);
        } else {
            parent.add(last, tree);
        }
    }

    /**
     * Always ends in onDataChange and never in onCancelled, unlike Firebase, which reports a
     * denied read there.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(currentValue()));
            }
        });
    }

    private JsonElement currentValue() {
        JsonElement node = root;
        for (String segment : segments) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node == null ? null : node.deepCopy();
    }
}
