package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.Unit;

import id.lanmerio.whitelabel.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a new login state; nulls and values equal to the state captured at construction are
 * ignored, so only a real change triggers work.
 */
public final class LoginStateHandler extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final boolean loggedIn;

    public LoginStateHandler(boolean z, BaseActivity baseActivity) {
        super(1);
        this.loggedIn = z;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool == null || Intrinsics.areEqual(this.loggedIn, bool)) {
            return Unit.INSTANCE;
        }
        BaseActivity baseActivity = this.activity;
        // Detach this activity's observer first so the status cannot fire again during the restart
        // below.
        baseActivity.getAuthViewModel().statusLiveData.removeObservers(baseActivity);
        String str = baseActivity.getAuthViewModel().accessToken;
        // On logout the stored token is cleared; on login it is saved only when a token exists,
        // and the session only when non-null.
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            SharedPreferences.Editor edit = baseActivity.getSharedPreferences("account", 0).edit();
            edit.putString("token", null);
            edit.putString("session", null);
            edit.commit();
        } else if (bool.booleanValue() && str != null) {
            SharedPreferences.Editor edit2 = baseActivity.getSharedPreferences("account", 0).edit();
            edit2.putString("token", str);
            if (baseActivity.getAuthViewModel().sessionId != null) {
                edit2.putString("session", baseActivity.getAuthViewModel().sessionId);
            }
            edit2.commit();
        }
        Intent intent = new Intent(baseActivity, MainActivity.class);
        intent.putExtra("userInfoString", baseActivity.getAuthViewModel().accountJson);
        intent.putExtra("login", bool.booleanValue());
        // Flags give CLEAR_TOP, NO_ANIMATION and NEW_TASK|CLEAR_TASK, so the main screen starts as
        // a fresh task.
        intent.addFlags(67108864);
        intent.addFlags(65536);
        intent.addFlags(268468224);
        baseActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
