// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): only what the app calls.
// Topics are kept in memory; the token is a random id made once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = Collections.synchronizedSet(new HashSet<>());
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private boolean autoInitEnabled = true;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /**
     * The token is not replaced, so later getToken calls return the same id, whereas Firebase
     * issues a new token after deletion.
     */
    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }

    public Set<String> getSubscribedTopics() {
        return new HashSet<>(topics);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
