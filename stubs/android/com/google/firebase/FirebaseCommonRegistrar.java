/*
 * Stand-in for Firebase's FirebaseCommonRegistrar (Firebase itself can't be had here): only the member the app calls.
 */
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** A value fit for a "name/version" entry: spaces and slashes become underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
