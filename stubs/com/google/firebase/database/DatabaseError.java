// Stand-in for the Firebase Realtime Database's error; the in-process database never fails a read.
package com.google.firebase.database;

public class DatabaseError {
    public Exception toException() {
        return new Exception("Database error");
    }
}
