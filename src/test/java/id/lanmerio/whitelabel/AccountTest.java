/*
 * Drives the account screens end to end under Robolectric against a test server. Each test signs
 * in, or first registers a new member, then opens a screen the way the app does, fills in fields
 * and presses the dialog button. It then checks both the views and the account record on the
 * server. Helpers find views by their exact visible text in an activity or in any shown dialog,
 * climb up to a clickable parent, and call the API over HttpURLConnection. The tests that change
 * the password, set the security question or delete the account all start from newMember.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.account.AccountActivity;

/** J13 account: the menu, profile, password, PIN, security question, outlet, delete and logout. */
public class AccountTest extends AppTest {

    @Test
    public void theMenuShowsTheMemberAndOpensItsScreens() throws Exception {
        // home stores the token and the session before onboarding starts, so the app lands
        // directly on the home destination.
        MainActivity main = home(signIn("081298765432", "siti12345"));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.accountFragment);
        // The account tab is reached once the member's phone number shows; the name and labels are
        // then checked on the same page.
        waitUntil("the account page", () -> text(main, "081298765432") != null);
        assertNotNull(text(main, "Siti Aminah"));
        assertNotNull(text(main, "Member"));
        assertNotNull(text(main, "Belum"));
        // text returns the label itself; tap climbs from it to the row that listens for clicks.
        tap(text(main, "Nama Outlet"));
        // The outlet row must start AccountActivity, which then navigates to the outlet page.
        AccountActivity account = follow(main, AccountActivity.class);
        waitUntil("the outlet page", () -> destination(account, R.id.nav_host_fragment_content_account).getId() == R.id.accountOutletFragment);
    }

    @Test
    public void outletNameIsSaved() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountOutletFragment);
        type(activity, R.id.textNamaOutlet, "Toko Budi");
        activity.findViewById(R.id.submit).performClick();
        confirm("Ya");
        // The check reads the server record rather than the field, so it proves that the save
        // reached the server.
        waitUntil("the outlet saved", () -> "Toko Budi".equals(account(token).get("name").getAsString()));
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() throws Exception {
        // The wrong attempt must show the inline error and leave the password unchanged; the retry
        // then changes only the old-password field.
        String token = newMember("081311110001", "lama1234");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountPasswordFragment);
        type(activity, R.id.textPasswordLama, "salah123");
        type(activity, R.id.textPasswordBaru, "baru1234");
        type(activity, R.id.textUlangiPasswordBaru, "baru1234");
        activity.findViewById(R.id.btnSendSave).performClick();
        confirm("Ya");
        TextView old = activity.findViewById(R.id.txvPasswordLamaValidation);
        waitUntil("the old password refused", () -> old.getVisibility() == View.VISIBLE);
        assertEquals("Kata sandi lama salah.", old.getText().toString());

        // The new and repeat fields keep their earlier values, so only the old password is
        // retyped.
        type(activity, R.id.textPasswordLama, "lama1234");
        activity.findViewById(R.id.btnSendSave).performClick();
        confirm("Ya");
        waitUntil("the success sheet", () -> text(null, "Kata sandi berhasil diubah") != null);
        // Signing in with the new password proves that the server stored it.
        assertNotNull(signIn("081311110001", "baru1234"));
    }

    @Test
    public void pinIsChangedOnlyWithThePasswordAndThenBuys() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountPinFragment);
        SwitchCompat toggle = activity.findViewById(R.id.pinSwitch);
        // Turning the switch on must reveal the PIN input, which is asserted before anything is
        // typed.
        toggle.setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.labelPin).getVisibility());
        type(activity, R.id.textPin, "654321");
        type(activity, R.id.textPassword, "salah999");
        activity.findViewById(R.id.submit).performClick();
        confirm("Ya");
        TextView password = activity.findViewById(R.id.txvPasswordValidation);
        waitUntil("the password refused", () -> password.getVisibility() == View.VISIBLE);
        assertEquals("Kata sandi salah.", password.getText().toString());

        type(activity, R.id.textPassword, "rahasia123");
        activity.findViewById(R.id.submit).performClick();
        confirm("Ya");
        waitUntil("the success sheet", () -> text(null, "PIN berhasil disimpan") != null);
        // The server record must show PIN entry enabled, not just the success sheet.
        assertEquals("ENABLED", account(token).get("pin_trx").getAsString());
        // An order carrying the new PIN must come back with status true, showing the server
        // accepts the PIN for purchases.
        JsonObject order = call("POST", "api/prabayar/order", token,
                "{\"product_id\":101,\"destination\":\"081211112222\",\"pin\":\"654321\",\"price_selling\":0}");
        assertTrue(order.get("status").getAsBoolean());
    }

    @Test
    public void securityQuestionIsPickedAndAnswered() throws Exception {
        String token = newMember("081311110003", "rahasia77");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountQuestionFragment);
        activity.findViewById(R.id.question).performClick();
        // The expected question comes from the same resource array the picker lists, so the test
        // keeps up with changes to that array.
        String first = activity.getResources().getStringArray(R.array.security_question)[0];
        waitUntil("the question picker", () -> text(null, first) != null);
        // The picker's label is not itself clickable; tap climbs up to its list row.
        tap(text(null, first));
        assertEquals(first, ((TextView) activity.findViewById(R.id.question)).getText().toString());
        type(activity, R.id.answer, "Kucing");
        type(activity, R.id.password, "rahasia77");
        // This form is submitted without pressing any confirmation button.
        activity.findViewById(R.id.submit).performClick();
        waitUntil("the success sheet", () -> text(null, "Pertanyaan keamanan berhasil disimpan") != null);
    }

    @Test
    public void deletedAccountCannotSignIn() throws Exception {
        String token = newMember("081311110004", "hapus123");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountDeleteFragment);
        type(activity, R.id.edittext_input_reason_delete_account, "Tidak dipakai lagi");
        activity.findViewById(R.id.button_delete_account).performClick();
        confirm("Hapus");
        // Deleting sends the app back to MainActivity, after which the stored token must be gone.
        follow(activity, MainActivity.class);
        Context context = ApplicationProvider.getApplicationContext();
        assertNull(context.getSharedPreferences("account", 0).getString("token", null));
        // The old token must now be refused by the server.
        assertEquals(401, status("api/account", token));
        // The throw sits inside the try so that reaching it fails the test; only an IOException
        // from signIn counts as the expected refusal, and AssertionError is not caught.
        try {
            signIn("081311110004", "hapus123");
            throw new AssertionError("a deleted account signed in");
        } catch (java.io.IOException expected) {
            // the server answers 400
        }
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        String token = signIn("085711112222", "andi12345");
        MainActivity main = home(token);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.accountFragment);
        waitUntil("the account page", () -> text(main, "085711112222") != null);
        // The toolbar's more button starts logout, behind a confirmation dialog.
        main.findViewById(R.id.toolbarMore).performClick();
        confirm("Ya");
        // The server side is checked first, then the locally stored token and session.
        waitUntil("the session ended", () -> status("api/account", token) == 401);
        Context context = ApplicationProvider.getApplicationContext();
        waitUntil("the token cleared", () -> context.getSharedPreferences("account", 0).getString("token", null) == null);
        assertNull(context.getSharedPreferences("account", 0).getString("session", null));
        // After logout the app must open a MainActivity that shows the sign-in destination.
        MainActivity signIn = follow(main, MainActivity.class);
        waitUntil("the sign-in screen", () -> {
            androidx.navigation.NavDestination current = destination(signIn, R.id.nav_host_fragment_content_main);
            return current != null && current.getId() == R.id.signInFragment;
        });
    }

    // ---- helpers

    private static MainActivity home(String token) {
        // commit writes synchronously, so the token and session are stored before the onboarding
        // activity is built.
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account", 0).edit().putString("token", token).putString("session", "s-" + token).commit();
        // Onboarding is set up in full, and the MainActivity it starts is followed until it shows
        // the home.
        MainActivity main = follow(Robolectric.buildActivity(OnboardActivity.class).setup().get(), MainActivity.class);
        waitUntil("the home", () -> {
            androidx.navigation.NavDestination current = destination(main, R.id.nav_host_fragment_content_main);
            return current != null && current.getId() == R.id.homeFragment;
        });
        return main;
    }

    /** Opens an account page as the account menu does. */
    static AccountActivity page(String token, int page) throws Exception {
        // Only the token is stored; the page action and the account JSON are passed as extras, as
        // the account menu passes them.
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("page", page);
        // The account JSON is fetched live, so the page opens with the server's current data.
        intent.putExtra("userInfoString", account(token).toString());
        return launch(AccountActivity.class, intent);
    }

    /**
     * Registers with an empty referrer and with the confirmation equal to the password.
     */
    static String newMember(String phone, String password) throws Exception {
        call("POST", "api/auth/register", null, "{\"name\":\"Member Baru\",\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"password_confirmation\":\"" + password + "\",\"referred_by\":\"\"}");
        // The register reply is discarded; the token comes from the sign-in.
        return signIn(phone, password);
    }

    /**
     * Checked failures are wrapped in AssertionError, so account can be called inside the lambdas
     * given to waitUntil.
     */
    static JsonObject account(String token) {
        try {
            return call("GET", "api/account", token, null).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends a GET, the connection's default method, and reads only the response code, so a 401
     * comes back as a number rather than through the exception getInputStream would throw.
     */
    static int status(String path, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            return connection.getResponseCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        // A null token omits the header, as registration does.
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            // setDoOutput must come before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes getInputStream throw IOException, so callers get an exception
        // instead of the error body.
        try (InputStream in = connection.getInputStream()) {
            // The reply must be a JSON object; an array or a primitive makes getAsJsonObject throw
            // IllegalStateException.
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Presses the button with that text on the dialog shown last. */
    static void confirm(String button) {
        // Waits for the button, because the dialog may appear only after background work.
        waitUntil("a dialog with " + button, () -> text(null, button) != null);
        tap(text(null, button));
    }

    /** Clicks the view, or the nearest parent that listens for clicks (a list row). */
    static void tap(View view) {
        // Climbs while the parent is a View and clicks whatever it reaches, for example a label
        // inside a list row; at the root it clicks the root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A shown view whose text is exactly that, on the activity or (activity null) on any shown dialog. */
    static TextView text(Activity activity, String text) {
        // With a null activity, every dialog that is still showing is searched.
        List<View> roots = new ArrayList<>();
        if (activity != null) {
            roots.add(activity.getWindow().getDecorView());
        } else {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
            }
        }
        // Roots are searched from the last added to the first, so a later dialog wins when the
        // same text appears twice.
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // A view that is invisible or gone is skipped along with its whole subtree, so hidden
        // labels never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Each list is measured 1080 wide and at most 8000 tall, then laid out, so its adapter
            // binds rows before the children are scanned; a list that was never laid out could
            // still have no child views.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first and returns the first match in child order.
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
