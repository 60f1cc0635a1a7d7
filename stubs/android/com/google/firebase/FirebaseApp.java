/*
 * Stand-in for Firebase's FirebaseApp (Firebase's servers can't be had here): only the members the app calls.
 * The default app exists once a context has asked for it, as FirebaseInitProvider would create it at start-up.
 */
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        // One app per application: a new application (a new process, or a new test) gets its own.
        if (defaultApp == null || defaultApp.applicationContext != context.getApplicationContext()) {
            defaultApp = new FirebaseApp(context);
        }
        return getApps();
    }

    public static synchronized List<FirebaseApp> getApps() {
        List<FirebaseApp> apps = new ArrayList<>();
        if (defaultApp != null) {
            apps.add(defaultApp);
        }
        return apps;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }
}
