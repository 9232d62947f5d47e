// Stand-in for the Firebase Realtime Database's reference to one path: values are written as JSON
// by field name through Gson, and a single-value listener is answered once on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void setValue(Object value) {
        if (value == null) {
            database.values.remove(path);
        } else {
            // The value is stored at once here, unlike the asynchronous write of the real
            // database.
            database.values.put(path, new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.values.get(path)));
            }
        });
    }
}
