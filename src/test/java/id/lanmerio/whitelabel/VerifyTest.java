/*
 * Signs in through the real form up to the verification step, then drives the method choice and
 * code entry against the shared server. The server records each sent code and its outbox, so the
 * tests read the exact code sent or count the sends. A correct code must lead to home with the
 * token, session and push token in place. The other tests cover a send that cannot reach the
 * network and a wrong code followed by a resend after the countdown.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/** J4 and J18: the code from the chosen method signs the member in, and the push token reaches the server. */
public class VerifyTest extends SignScreens {

    /**
     * Starts signed out, submits the phone and password, and waits for the verification-method
     * page, which the tests below begin from.
     */
    private static MainActivity signInToVerify(String phone, String password) {
        MainActivity main = startSignedOut();
        View form = shown(main).requireView();
        type(form, R.id.phoneNumber, phone);
        type(form, R.id.password, password);
        form.findViewById(R.id.submit_sign_in).performClick();
        waitForDestination(main, R.id.signVerifyMethodFragment);
        return main;
    }

    @Test
    public void theCodeSignsInTheHomeShowsAndThePushTokenIsRegistered() {
        MainActivity main = signInToVerify("085711112222", "andi12345");
        SignVerifyMethodFragment verify = pickFirstMethod(main);
        assertEquals(main.getString(R.string.sign_confirm_page), text(verify.requireView(), R.id.title_verify));
        // lastCode returns the newest code the server sent to that phone.
        typeCode(verify, server.lastCode("085711112222"));

        MainActivity home = follow(main, MainActivity.class);
        waitForDestination(home, R.id.homeFragment);
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences account = context.getSharedPreferences("account", 0);
        assertNotNull(account.getString("token", null));
        assertNotNull(account.getString("session", null));
        // The push token is read from the same preferences file FirebaseMessaging keeps it in.
        String pushToken = context.getSharedPreferences("com.google.firebase.messaging", 0).getString("token", null);
        assertNotNull(pushToken);
        // The token is sent to the server asynchronously, so the test polls until the server holds
        // the same value.
        waitUntil("the push token on the server", () -> pushToken.equals(server.firebaseToken("085711112222")));
    }

    @Test
    public void aCodeThatCanNotBeSentLeavesNoSpinner() {
        MainActivity main = signInToVerify("085711112222", "andi12345");
        SignVerifyMethodFragment verify = (SignVerifyMethodFragment) shown(main);
        androidx.recyclerview.widget.RecyclerView methods = verify.requireView().findViewById(R.id.list_verify_method);
        waitUntil("the verification methods", () -> methods.getChildCount() > 0);
        // Nothing listens on port 1 of loopback, so the code request fails fast and its failure is
        // posted to jsonLiveData.
        verify.getAccountViewModel().apiUrl = "http://127.0.0.1:1/"; // no network: nothing answers there
        methods.getChildAt(0).findViewById(R.id.verify_method).performClick();
        waitUntil("the failure", () -> verify.getAccountViewModel().jsonLiveData.getValue() != null);
        // After the failure, the loader must be hidden, not left spinning.
        assertEquals(View.GONE, verify.mainLoader.getVisibility());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndResendSendsANewCode() {
        MainActivity main = signInToVerify("081298765432", "siti12345");
        SignVerifyMethodFragment verify = pickFirstMethod(main);
        String first = server.lastCode("081298765432");
        // The code is chosen to always differ from the one sent.
        typeCode(verify, first.equals("000000") ? "111111" : "000000");
        assertEquals("Kode verifikasi salah", sheetMessage(verify.loadingHelper));
        verify.loadingHelper.dialog.findViewById(R.id.btnConfirm).performClick();
        waitUntil("the sheet closed", () -> !verify.loadingHelper.isAdded());

        TextView resend = verify.requireView().findViewById(R.id.labelHub);
        assertTrue(resend.getText().toString().matches("Kirim ulang kode dalam \\d+ detik"));
        // Advances the main looper's clock by 61 seconds, so the resend countdown is expected to
        // finish and show the resend action.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(main.getString(R.string.sign_confirm_resend_action), resend.getText().toString());
        resend.performClick();
        pickFirstMethod(main);
        // Exactly two messages to this phone must be in the outbox: the first code and the resent
        // one.
        assertEquals(2, server.outbox().stream().filter(line -> line.startsWith("to=081298765432 ")).count());
        typeCode(verify, server.lastCode("081298765432"));
        MainActivity home = follow(main, MainActivity.class);
        waitForDestination(home, R.id.homeFragment);
    }
}
