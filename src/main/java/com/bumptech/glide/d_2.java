package com.bumptech.glide;

import android.util.Log;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Not Glide: Kotlin's collection helpers under a shrunk name (b = arrayListOf, L =
 * throwIndexOverflow), with the base URL the request bodies store (a) and the debug/error log
 * calls of the camera code (c, R, h) merged into it.
 */
public final class d_2 {
    public static String a;

    private d_2() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> b(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static void L() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void R(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void h(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
