/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (its servers can't be had here): only the members the
 * app calls. The push token is made on the device and kept in the same preferences file the real library uses.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final FirebaseApp firebaseApp;

    private FirebaseMessaging(FirebaseApp app) {
        this.firebaseApp = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null || instance.firebaseApp != FirebaseApp.getInstance()) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    private SharedPreferences store() {
        return firebaseApp.applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public boolean isAutoInitEnabled() {
        return store().getBoolean("auto_init", true);
    }

    public void setAutoInitEnabled(boolean enabled) {
        store().edit().putBoolean("auto_init", enabled).apply();
    }

    public Task<String> getToken() {
        SharedPreferences store = store();
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
