package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (not served by a reachable registry): subscribing is
 * logged, and the token is made on the device, once per run.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
        return new Task<>(null);
    }

    public Task<String> getToken() {
        return new Task<>(token);
    }
}
