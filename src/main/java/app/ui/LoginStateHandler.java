/*
 * Callback that takes a Boolean login state for an activity; null, or a value equal to the state
 * captured at construction, does nothing. A change stops the activity's status observers and saves
 * or clears the account token and session in preferences. It then restarts MainActivity as the
 * root of a new task, passing the account JSON and the new state.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.Unit;

import id.lanmerio.whitelabel.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateHandler extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final boolean loggedIn;

    public LoginStateHandler(boolean loggedIn, BaseActivity baseActivity) {
        super(1);
        this.loggedIn = loggedIn;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean newState = (Boolean) obj;
        if (newState == null || Intrinsics.areEqual(this.loggedIn, newState)) {
            return Unit.INSTANCE;
        }
        BaseActivity baseActivity = this.activity;
        // Removing the observers first keeps later status emissions from starting MainActivity
        // again from this activity.
        baseActivity.getAuthViewModel().statusLiveData.removeObservers(baseActivity);
        String token = baseActivity.getAuthViewModel().accessToken;
        if (Intrinsics.areEqual(newState, Boolean.FALSE)) {
            SharedPreferences.Editor editor = baseActivity.getSharedPreferences("account", Context.MODE_PRIVATE).edit();
            editor.putString("token", null);
            editor.putString("session", null);
            // Putting null removes each key, and commit writes synchronously, so the cleared
            // values are stored before MainActivity starts.
            editor.commit();
        } else if (newState.booleanValue() && token != null) {
            SharedPreferences.Editor editor = baseActivity.getSharedPreferences("account", Context.MODE_PRIVATE).edit();
            editor.putString("token", token);
            // A null sessionId keeps any previously saved session value.
            if (baseActivity.getAuthViewModel().sessionId != null) {
                editor.putString("session", baseActivity.getAuthViewModel().sessionId);
            }
            editor.commit();
        }
        Intent intent = new Intent(baseActivity, MainActivity.class);
        intent.putExtra("userInfoString", baseActivity.getAuthViewModel().accountJson);
        intent.putExtra("login", newState.booleanValue());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK with CLEAR_TASK clears the current task, so MainActivity becomes its root and
        // Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
