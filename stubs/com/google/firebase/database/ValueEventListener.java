/* Listener interface of the small in-memory replacement for the Firebase Realtime Database client. */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
