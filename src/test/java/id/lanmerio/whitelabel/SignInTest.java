/*
 * Signs a member in through the signed-out navigation graph, using the SignScreens helpers and the
 * test server. A correct phone and password reach the verification-method list, whose first row is
 * SMS to that phone. A wrong password shows the server's message in the response sheet, keeps the
 * sign-in destination and leaves the server's outbox empty.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.sign.SignInFragment;

/** J2: a member signs in with phone and password and gets to the verification screen. */
public class SignInTest extends SignScreens {

    @Test
    public void phoneAndPasswordLeadToTheVerificationMethods() {
        MainActivity main = startSignedOut();
        View form = shown(main).requireView();
        type(form, R.id.phoneNumber, "081298765432");
        type(form, R.id.password, "siti12345");
        form.findViewById(R.id.submit_sign_in).performClick();
        waitForDestination(main, R.id.signVerifyMethodFragment);
        RecyclerView methods = shown(main).requireView().findViewById(R.id.list_verify_method);
        // Expects exactly two method rows once they are laid out.
        waitUntil("the verification methods", () -> methods.getChildCount() == 2);
        assertEquals("SMS ke 081298765432", text(methods.getChildAt(0), R.id.verify_method));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        MainActivity main = startSignedOut();
        SignInFragment signIn = (SignInFragment) shown(main);
        View form = signIn.requireView();
        type(form, R.id.phoneNumber, "081298765432");
        type(form, R.id.password, "salah123");
        form.findViewById(R.id.submit_sign_in).performClick();
        assertEquals("Nomor ponsel atau kata sandi salah", sheetMessage(signIn.loadingHelper));
        assertEquals(R.id.signInFragment, destination(main, R.id.nav_host_fragment_content_main).getId());
        // An empty outbox shows no verification code was sent for the failed sign-in.
        assertTrue(server.outbox().isEmpty());
    }
}
