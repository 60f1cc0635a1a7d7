/*
 * Text watcher for the sign-up form's fields, with the mode picking which user-info field an edit
 * goes to. Each change reads the client from the AccountViewModel, sets that one field on its user
 * info in place, and passes the same client back through setClient. Unlike the sign-in watcher, it
 * writes on every edit without comparing against the stored value and does not touch the timer
 * status.
 */
package app.signin;

import android.text.Editable;
import android.text.TextWatcher;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;

public final class SignUpTextWatcher implements TextWatcher {
    public final SignUpFragment fragment;
    public final int mode;

    public SignUpTextWatcher(SignUpFragment fragment, int mode) {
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
        ApplicationClient applicationClient;
        UserClient userInfo;
        // Modes map as 0 username, 1 phone number, 2 password, 3 repeated password; any other
        // value, not only 4, writes the referral.
        switch (this.mode) {
            case 0:
                // Each branch repeats the same read-set-store steps; if the client or its user
                // info is null the field is skipped but setClient still runs, with null when the
                // client is missing.
                applicationClient = (ApplicationClient) this.fragment.getAccountViewModel().getClientLiveData().getValue();
                userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
                if (userInfo != null) {
                    // Example: typing "ab" into the username field calls this twice, storing "a"
                    // then "ab", and calls setClient each time.
                    userInfo.setUsername(String.valueOf(editable));
                }
                this.fragment.getAccountViewModel().setClient(applicationClient);
                return;
            case 1:
                applicationClient = (ApplicationClient) this.fragment.getAccountViewModel().getClientLiveData().getValue();
                userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
                if (userInfo != null) {
                    userInfo.setPhoneNumber(String.valueOf(editable));
                }
                this.fragment.getAccountViewModel().setClient(applicationClient);
                return;
            case 2:
                applicationClient = (ApplicationClient) this.fragment.getAccountViewModel().getClientLiveData().getValue();
                userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
                if (userInfo != null) {
                    userInfo.setPassword(String.valueOf(editable));
                }
                this.fragment.getAccountViewModel().setClient(applicationClient);
                return;
            case 3:
                applicationClient = (ApplicationClient) this.fragment.getAccountViewModel().getClientLiveData().getValue();
                userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
                if (userInfo != null) {
                    userInfo.setPasswordRepeat(String.valueOf(editable));
                }
                this.fragment.getAccountViewModel().setClient(applicationClient);
                return;
            default:
                applicationClient = (ApplicationClient) this.fragment.getAccountViewModel().getClientLiveData().getValue();
                userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
                if (userInfo != null) {
                    userInfo.setReferral(String.valueOf(editable));
                }
                this.fragment.getAccountViewModel().setClient(applicationClient);
                return;
        }
    }
}
