package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (served on Maven Central, but it needs a Firebase
 * project and Google's servers, which are not here): subscribing is logged, and the token is
 * made on the device, once per run, and handed over a moment later, as an answer from the
 * server would be. Its tasks are the real Play services Tasks.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
        // The task is already complete and never fails, unlike Firebase, whose task waits for the
        // server and can fail.
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> answer = new TaskCompletionSource<>();
        // Always answers after 200 ms and never fails, unlike Firebase, which can fail to get a
        // token.
        new Handler(Looper.getMainLooper()).postDelayed(() -> answer.setResult(token), 200);
        return answer.getTask();
    }
}
