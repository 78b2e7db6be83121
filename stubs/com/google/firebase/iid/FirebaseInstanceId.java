/*
 * One UUID token per process, never null, unlike Firebase.
 */
package com.google.firebase.iid;

import java.util.UUID;

/** Stand-in for the push service's instance id: a random token made on this device. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
