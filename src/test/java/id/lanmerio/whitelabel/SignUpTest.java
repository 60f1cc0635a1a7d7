/*
 * Walks the sign-up form: it opens the form from sign-in, ticks both checkboxes, then fills and
 * submits the fields. The happy path types the code the test server last issued for the phone,
 * follows to a fresh MainActivity at home, and signs in through the API with the new password. The
 * error path checks each field's validation text and that the password row shows none. It also
 * checks that the form stays, then opens the first terms link in LinksActivity.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import app.ui.helper.LinkSpan;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/** J3: a new member signs up, verifies with the code from the outbox and lands on the home screen. */
public class SignUpTest extends SignScreens {

    /**
     * Ticks both checkboxes so that each test varies only the text fields.
     */
    private static View openSignUp(MainActivity main) {
        shown(main).requireView().findViewById(R.id.sign_go_signup).performClick();
        waitForDestination(main, R.id.signUpFragment);
        View form = shown(main).requireView();
        ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.checkBox2)).setChecked(true);
        return form;
    }

    private static void fill(View form, String name, String phone, String password, String repeat, String referral) {
        type(form, R.id.name, name);
        type(form, R.id.phoneNumber, phone);
        type(form, R.id.password, password);
        type(form, R.id.passwordRepeat, repeat);
        type(form, R.id.referral, referral);
        // Submits at once after typing, so callers wait for the result themselves.
        form.findViewById(R.id.submit_sign_up).performClick();
    }

    @Test
    public void aNewMemberSignsUpVerifiesAndTheHomeShows() throws Exception {
        MainActivity main = startSignedOut();
        fill(openSignUp(main), "Rina Wati", "081377778888", "rina12345", "rina12345", "BUDI01");
        waitForDestination(main, R.id.signVerifyMethodFragment);
        SignVerifyMethodFragment verify = pickFirstMethod(main);
        // lastCode answers the most recent code the server issued for that phone.
        typeCode(verify, server.lastCode("081377778888"));
        // Entering the sixth digit leads to a new MainActivity, which the test follows to the home
        // destination.
        MainActivity home = follow(main, MainActivity.class);
        waitForDestination(home, R.id.homeFragment);
        // A non-null token shows the account exists with the password chosen at sign-up.
        assertNotNull(signIn("081377778888", "rina12345"));
    }

    @Test
    public void fieldErrorsShowUnderTheirFieldsAndTheTermsLinkOpensItsPage() {
        MainActivity main = startSignedOut();
        View form = openSignUp(main);
        // Each value but the password breaks one rule: a two-letter name, a phone the other tests
        // sign in with, a differing repeat and an unknown referral.
        fill(form, "Ri", "081234567890", "rina12345", "rina54321", "NOPE99");
        View name = form.findViewById(R.id.input_name);
        waitUntil("the field errors", () -> name.findViewById(R.id.input_validation).getVisibility() == View.VISIBLE);
        assertEquals("Nama minimal 3 karakter.", text(name, R.id.input_validation));
        assertEquals("Nomor ponsel sudah terdaftar.", text(form.findViewById(R.id.input_phone_number), R.id.input_validation));
        assertEquals("Konfirmasi kata sandi tidak sama.", text(form.findViewById(R.id.input_password_repeat), R.id.input_validation));
        assertEquals("Kode referral tidak ditemukan.", text(form.findViewById(R.id.input_referral), R.id.input_validation));
        // The password itself is valid, so its validation view stays GONE.
        assertEquals(View.GONE, form.findViewById(R.id.input_password).findViewById(R.id.input_validation).getVisibility());
        assertEquals(R.id.signUpFragment, destination(main, R.id.nav_host_fragment_content_main).getId());

        TextView terms = form.findViewById(R.id.sign_up_contract);
        // Span 0 is taken as the terms link, and the test clicks it directly.
        LinkSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), LinkSpan.class);
        links[0].onClick(terms);
        LinksActivity page = follow(main, LinksActivity.class);
        // The page extra tells LinksActivity which screen to show.
        assertEquals("app://tos", page.getIntent().getStringExtra("page"));
        waitUntil("the terms page", () -> destination(page, R.id.nav_host_fragment_content_links).getId() == R.id.tosFragment);
    }
}
