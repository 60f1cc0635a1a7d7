/*
 * Exercises the deposit flow from the home screen's tile through the form, the payment method
 * sheet and the confirmation sheet to the deposit detail, and compares what the detail shows with
 * the deposit the server records. openDeposit signs in, stores the token in the "account"
 * preferences and in a field, lets the onboarding screen hand over to MainActivity and taps the
 * deposit tile. pickAndSubmit and confirm walk the sheets, which they find by fragment tag, and
 * detail checks the amount, status and expiry against the newest deposit that deposits() reads
 * from the history API with that token. The three tests cover a bank method, a QR method, and
 * nominals that are empty or too small.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;

/** J10: a deposit is requested from the home's deposit tile and its detail shows how to pay. */
public class DepositTest extends AppTest {

    /**
     * Set by openDeposit, so deposits() and detail only work after it has run.
     */
    private String token;

    /** Opens the deposit form from the home's deposit tile of a signed-in member. */
    private DepositActivity openDeposit(String phone, String password) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        token = signIn(phone, password);
        // commit writes synchronously, so the token is stored before the onboarding activity is
        // built on the next line.
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        // follow fails unless onboarding starts MainActivity.
        MainActivity main = follow(Robolectric.buildActivity(OnboardActivity.class).setup().get(), MainActivity.class);
        // The destination is null-checked before getId because the nav host may not have a current
        // destination yet.
        waitUntil("the home", () -> destination(main, R.id.nav_host_fragment_content_main) != null
                && destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.homeFragment);
        waitUntil("the deposit tile", () -> main.findViewById(R.id.cpHomeDashboardDeposit) != null);
        main.findViewById(R.id.cpHomeDashboardDeposit).performClick();
        DepositActivity deposit = follow(main, DepositActivity.class);
        waitUntil("the deposit form", () -> deposit.findViewById(R.id.submit_deposit) != null);
        return deposit;
    }

    /**
     * Null while no fragment with that tag is added, which lets the waits poll on it.
     */
    private static Dialog sheet(DepositActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /**
     * The nominal is set as plain text on txvNominal, with no key events.
     */
    private static void type(DepositActivity activity, String nominal) {
        ((TextView) activity.findViewById(R.id.txvNominal)).setText(nominal);
    }

    /** Picks the payment method by its name in the sheet, and taps Deposit. */
    private static void pickAndSubmit(DepositActivity activity, String method) {
        activity.findViewById(R.id.deposit_selector).performClick();
        // A one-element array lets the wait's lambda hand the found row out.
        View[] row = new View[1];
        waitUntil("the payment method " + method, () -> {
            Dialog dialog = sheet(activity, "sheet_deposit");
            return dialog != null && (row[0] = find(dialog.findViewById(R.id.list_method), method)) != null;
        });
        row[0].performClick();
        activity.findViewById(R.id.submit_deposit).performClick();
    }

    /** Confirms the deposit in the confirmation sheet. */
    private static void confirm(DepositActivity activity) {
        waitUntil("the confirmation", () -> sheet(activity, "sheet_confirm_deposit") != null
                && sheet(activity, "sheet_confirm_deposit").findViewById(R.id.positive_button) != null);
        sheet(activity, "sheet_confirm_deposit").findViewById(R.id.positive_button).performClick();
    }

    /** The row of a (nested) list of payment methods that shows that name. */
    private static View find(View view, String text) {
        // The list is measured and laid out at 1080 wide and up to 4000 tall so its rows are bound
        // as children; without that the loop may see none.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A row that holds its own list_method is a group and is searched recursively; any
                // other row matches on its txvBankName text. Anything that is not a RecyclerView,
                // or has no match, gives null.
                View inner = child.findViewById(R.id.list_method);
                if (inner != null) {
                    inner = find(inner, text);
                    if (inner != null) return inner;
                } else if (text.equals(((TextView) child.findViewById(R.id.txvBankName)).getText().toString())) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The member's deposits on the server, newest first. */
    private JsonArray deposits() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/history/deposit").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        JsonObject page = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The list of deposits sits under data.data of the response.
        return page.getAsJsonObject("data").getAsJsonArray("data");
    }

    private static String text(DepositActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rupiah(long n) {
        // For 101000, %,d gives "101,000" in a locale that groups with commas, and the replace
        // turns it into "Rp 101.000".
        return "Rp " + String.format("%,d", n).replace(',', '.');
    }

    /** Waits for the detail and checks that it shows the amount the server computed. */
    private JsonObject detail(DepositActivity activity) throws Exception {
        // The view can exist before the detail loads, so the wait also needs non-empty text.
        waitUntil("the deposit detail", () -> activity.findViewById(R.id.txt_nominal_bayar) != null
                && text(activity, R.id.txt_nominal_bayar).length() > 0);
        // Index 0 is the newest deposit, which is the one just made.
        JsonObject deposit = deposits().get(0).getAsJsonObject();
        assertEquals("WAITING", deposit.get("status").getAsString());
        assertEquals(rupiah(deposit.get("nominal_transfer").getAsLong()), text(activity, R.id.txt_nominal_bayar));
        assertEquals("Menunggu", text(activity, R.id.txv_status));
        assertEquals(deposit.get("expired_time").getAsString(), text(activity, R.id.txt_tgl_expired));
        return deposit;
    }

    @Test
    public void bankDepositShowsTheAccountAndTheAmountWithItsUniqueCode() throws Exception {
        DepositActivity activity = openDeposit("081234567890", "rahasia123");
        type(activity, "50000");
        pickAndSubmit(activity, "Bank BCA");
        confirm(activity);
        JsonObject deposit = detail(activity);
        long unique = deposit.get("unique_topup").getAsLong();
        // The unique code is positive and added to the nominal: 50000 + unique gives
        // nominal_transfer.
        assertTrue(unique > 0 && deposit.get("nominal_transfer").getAsLong() == 50000 + unique);
        assertEquals("8001234567", text(activity, R.id.txt_rekening));
        assertEquals("PT TOKO PULSA", text(activity, R.id.txt_name_rek));
        // The bank detail hides the group that the QR test expects to be visible.
        assertEquals(View.GONE, activity.findViewById(R.id.group).getVisibility());
        assertTrue(server.payDeposit(deposit.get("id").getAsLong()));
        // Once the server marks it paid, tapping toolbarMore is what brings the status to Berhasil
        // here.
        activity.findViewById(R.id.toolbarMore).performClick();
        waitUntil("the paid status", () -> "Berhasil".equals(text(activity, R.id.txv_status)));
        assertEquals(View.GONE, activity.findViewById(R.id.detail).getVisibility());
        // Back hands the deposit to the main screen, which opens the history.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // The result intent carries historyFragment as its "menu" extra, with 0 as the fallback if
        // it is absent.
        assertEquals(R.id.historyFragment, org.robolectric.Shadows.shadowOf(activity).getResultIntent().getIntExtra("menu", 0));
    }

    // Branches: a QR method against the bank method above, then an empty or too small nominal.

    @Test
    public void qrDepositShowsTheQrCodeAndTheAmountWithItsFee() throws Exception {
        DepositActivity activity = openDeposit("081234567890", "rahasia123");
        RecyclerView nominals = activity.findViewById(R.id.containerNominal);
        // As in find, the list has to be laid out before getChildAt can return the preset rows.
        nominals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        nominals.layout(0, 0, 1080, 4000);
        // The preset at index 1 fills in 100.000, which the assertion confirms.
        nominals.getChildAt(1).performClick();
        assertEquals("100.000", text(activity, R.id.txvNominal));
        pickAndSubmit(activity, "QRIS");
        confirm(activity);
        JsonObject deposit = detail(activity);
        // 100000 plus a fee of 1000 gives 101000.
        assertEquals(101000, deposit.get("nominal_transfer").getAsLong());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group).getVisibility());
        ImageView qr = activity.findViewById(R.id.img_payment);
        // The QR image arrives after the detail text, so it is waited for separately.
        waitUntil("the QR image", () -> qr.getDrawable() != null);
    }

    @Test
    public void emptyOrTooSmallNominalIsRefused() throws Exception {
        DepositActivity activity = openDeposit("085711112222", "andi12345");
        // With the nominal empty, submitting is stopped on the form itself: a validation message
        // shows and no confirmation sheet is added.
        pickAndSubmit(activity, "Bank BRI");
        assertEquals("Nominal wajib diisi", text(activity, R.id.txvNominalValidation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txvNominalValidation).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet_confirm_deposit"));

        // 5000 gets past the form's own check, since the confirmation sheet still opens, but the
        // server refuses it with its minimum of Rp10.000 and records no deposit.
        type(activity, "5000");
        activity.findViewById(R.id.submit_deposit).performClick();
        confirm(activity);
        waitUntil("the server's message", () -> sheet(activity, "sheet_loading") != null
                && sheet(activity, "sheet_loading").findViewById(R.id.responseMessage) != null
                && "Minimal deposit Rp10.000".equals(((TextView) sheet(activity, "sheet_loading").findViewById(R.id.responseMessage)).getText().toString()));
        assertEquals(0, deposits().size());
    }
}
