/*
 * Connects the verify-method picker to the send step: each call shows the fragment's main loader,
 * then passes the phone, the picked method and the screen's title, description and root view to
 * sendVerifyMethod, which carries out the rest of the flow.
 */
package app.nav;

import android.view.View;
import android.widget.TextView;

import app.signin.SendVerifyMethodCoroutineKt;

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * A verification method picked on the verify screen (kind 1): the loader shows while the code is
 * sent to the phone by that method.
 */
public final class SelectionCallback implements Function1 {
    public final TextView title;
    public final SignVerifyMethodFragment fragment;
    public final TextView desc;
    public final View view;
    public final String phone;
    public final int kind;

    public SelectionCallback(TextView title, SignVerifyMethodFragment fragment, TextView desc, View view, String phone, int kind) {
        this.title = title;
        this.fragment = fragment;
        this.desc = desc;
        this.view = view;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object method) {
        this.fragment.mainLoader.setVisibility(View.VISIBLE);
        // method must be a VerifyMethod; any other value fails the cast after the loader has
        // already been made visible.
        SendVerifyMethodCoroutineKt.sendVerifyMethod(this.fragment, this.title, this.desc, this.view, this.phone, (VerifyMethod) method);
        return Unit.INSTANCE;
    }
}
