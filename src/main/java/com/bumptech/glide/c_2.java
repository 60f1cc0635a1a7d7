package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * Not Glide: the app's shared request settings under a shrunk name, a = base URL, b =
 * authorization, c = JSON Accept header on (true until a request turns it off), plus two library
 * helpers merged into it: i = ContextCompat.getDrawable and b(...) = activity-ktx's
 * OnBackPressedDispatcher.addCallback(owner) { ... }.
 */
public final class c_2 {
    public static String a;
    public static String b;
    public static boolean c = true;

    private c_2() {
    }

    public static Drawable i(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static OnBackPressedCallback b(OnBackPressedDispatcher dispatcher, LifecycleOwner owner, Function1 onBackPressed) {
        return OnBackPressedDispatcherKt.addCallback(dispatcher, owner, true, onBackPressed);
    }
}
