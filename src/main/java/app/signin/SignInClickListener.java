/*
 * Click handler shared by the sign-in screen's buttons, with the mode chosen at construction
 * deciding the action. Mode 0 opens the sign-up screen. Any other mode reads the phone number and
 * password already stored in the AccountViewModel's client. It then either jumps straight to the
 * verification-method screen or shows a loading sheet and launches the sign-in coroutine on the
 * fragment's lifecycle scope.
 */
package app.signin;

import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignInFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SignInClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInFragment fragment;

    public SignInClickListener(SignInFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special-cased; every other value, not just 1, signs in.
        switch (this.mode) {
            case 0:
                openSignUp(this.fragment, view);
                return;
            default:
                signIn(this.fragment, view);
                return;
        }
    }

    private static final void openSignUp(SignInFragment fragment, View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_signInFragment_to_signUpFragment, null);
    }

    private static final void signIn(SignInFragment fragment, View view) {
        String password;
        String phoneNumber;
        // The credentials come from the view model, not the input fields; SignInTextWatcher writes
        // them there as the user types. A missing client or user info leaves phone and password
        // null.
        ApplicationClient applicationClient = (ApplicationClient) fragment.getAccountViewModel().getClientLiveData().getValue();
        UserClient phoneUserInfo;
        if (applicationClient == null || (phoneUserInfo = applicationClient.getUserInfo()) == null) {
            phoneNumber = null;
        } else {
            phoneNumber = phoneUserInfo.getPhoneNumber();
        }
        UserClient passwordUserInfo;
        if (applicationClient == null || (passwordUserInfo = applicationClient.getUserInfo()) == null) {
            password = null;
        } else {
            password = passwordUserInfo.getPassword();
        }
        // This phone number goes straight to the verification method screen without a sign-in request
        if (Intrinsics.areEqual(phoneNumber, "0800000000")) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_signInFragment_to_signVerifyMethodFragment, null);
        } else if (fragment.loadingHelper != null && !fragment.loadingHelper.isAdded()) {
            if (fragment.loadingHelper != null) {
                fragment.loadingHelper.showLoading();
            }
            if (fragment.loadingHelper != null) {
                fragment.loadingHelper.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
            }
            // Launched on the fragment's lifecycle scope, so the coroutine is cancelled when that
            // lifecycle is destroyed; phone and password may still be null here.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SignInActionKt.signInAction(fragment, phoneNumber, password, (kotlin.coroutines.Continuation) continuation));
        }
    }
}
