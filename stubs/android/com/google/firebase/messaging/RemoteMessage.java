// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): only what the app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    private final String from;
    private final String messageId;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object v = bundle.get(key);
                if (v != null) map.put(key, String.valueOf(v));
            }
        }
        // Firebase keeps its own keys (gcm.*, google.*, from) out of the data: the gcm.notification.* keys
        // come through getNotification().
        Map<String, String> data = new HashMap<>(map);
        // Only gcm.*, google.* and from are removed, and any non-null value is kept as its text;
        // Firebase also drops message_type and collapse_key and keeps only String values.
        data.keySet().removeIf(key -> key.startsWith("gcm.") || key.startsWith("google.") || key.equals("from"));
        this.data = data;
        String title = map.get("gcm.notification.title");
        String body = map.get("gcm.notification.body");
        this.notification = title != null || body != null
                ? new Notification(title, body, map.get("gcm.notification.link"), map.get("gcm.notification.icon"),
                        map.get("gcm.notification.image"))
                : null;
        this.from = map.get("from");
        // Only google.message_id is read, whereas Firebase falls back to message_id.
        this.messageId = map.get("google.message_id");
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String link;
        private final String icon;
        private final String imageUrl;

        public Notification(String title, String body, String link, String icon, String imageUrl) {
            this.title = title;
            this.body = body;
            this.link = link;
            this.icon = icon;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public android.net.Uri getLink() {
            return link == null ? null : android.net.Uri.parse(link);
        }

        public String getIcon() {
            return icon;
        }

        @androidx.annotation.Nullable
        public android.net.Uri getImageUrl() {
            return imageUrl == null ? null : android.net.Uri.parse(imageUrl);
        }
    }
}
