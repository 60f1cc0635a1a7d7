/*
 * Text watcher for the sign-in phone and password fields, selected by mode: 0 handles the phone
 * field and any other value the password field. After each edit it compares the text with the
 * value held in the AccountViewModel's client. Only when they differ does it mark the
 * TimerViewModel status as "sign", write the new text into the client's user info and hand the
 * client back through setClient.
 */
package app.signin;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignInFragment;

public final class SignInTextWatcher implements TextWatcher {
    public final int mode;
    public final SignInFragment fragment;

    public SignInTextWatcher(SignInFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                onPhoneNumberChanged(this.fragment, editable);
                return;
            default:
                onPasswordChanged(this.fragment, editable);
                return;
        }
    }

    private static final void onPhoneNumberChanged(SignInFragment fragment, Editable editable) {
        ApplicationClient applicationClient = (ApplicationClient) fragment.getAccountViewModel().getClientLiveData().getValue();
        UserClient userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
        // String.valueOf turns a null Editable into the string "null". Example: stored phone
        // "0812" and field text "0812" compare equal, so nothing is written and setClient is not
        // called; typing a further digit makes them differ.
        if (!Intrinsics.areEqual(userInfo != null ? userInfo.getPhoneNumber() : null, String.valueOf(editable))) {
            ((TimerViewModel) fragment.timerViewModel.getValue()).status = "sign";
            UserClient userInfo2 = applicationClient != null ? applicationClient.getUserInfo() : null;
            if (userInfo2 != null) {
                userInfo2.setPhoneNumber(String.valueOf(editable));
            }
            // The user info is changed in place, and setClient is called even when the client is
            // null, passing null.
            fragment.getAccountViewModel().setClient(applicationClient);
        }
    }

    private static final void onPasswordChanged(SignInFragment fragment, Editable editable) {
        ApplicationClient applicationClient = (ApplicationClient) fragment.getAccountViewModel().getClientLiveData().getValue();
        UserClient userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
        if (!Intrinsics.areEqual(userInfo != null ? userInfo.getPassword() : null, String.valueOf(editable))) {
            ((TimerViewModel) fragment.timerViewModel.getValue()).status = "sign";
            UserClient userInfo2 = applicationClient != null ? applicationClient.getUserInfo() : null;
            if (userInfo2 != null) {
                userInfo2.setPassword(String.valueOf(editable));
            }
            fragment.getAccountViewModel().setClient(applicationClient);
        }
    }
}
