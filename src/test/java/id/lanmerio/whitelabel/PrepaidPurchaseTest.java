/*
 * Buys prepaid products through PurchaseActivity against the test server, and holds the helpers
 * the postpaid tests import. open() prepares the app as a home screen tile would: it stores the
 * token and the server's assets in preferences, finds the category in the home data, and passes it
 * with the account as extras. buy() clicks a product row and confirms the PIN sheet, and
 * response() reads the sheet that follows. Balances are read straight from the server over HTTP
 * with the bearer token, so each test compares them before and after. pickContact() registers the
 * Contacts provider and answers the contacts picker with contact 7.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

/** J6: a member buys a prepaid product from a product group of the home screen. */
public class PrepaidPurchaseTest extends AppTest {

    /**
     * Sends a GET for the server path with the bearer token and parses the body as one JSON
     * object. An error status makes getInputStream throw, which fails the calling test.
     */
    static JsonObject get(String token, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static long balance(String token) throws Exception {
        // Reads data.balance from the balance endpoint as a long, so tests can do exact arithmetic
        // on it.
        return get(token, "api/account/balance").getAsJsonObject("data").get("balance").getAsLong();
    }

    /** Opens the purchase screen as a tile of the home screen's group (prabayar / pascabayar) does. */
    static PurchaseActivity open(String token, String group, int categoryId, int page) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The token and the assets JSON go into the preferences the app reads. commit writes them
        // synchronously, before the activity starts.
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        context.getSharedPreferences("application", 0).edit().putString("assets", get(token, "api/assets").toString()).commit();
        JsonObject category = null;
        // Scans the group's array in the home data for the category id; when ids repeat, the last
        // match wins. If none matches, category stays null and the extras below throw a
        // NullPointerException.
        for (JsonElement c : get(token, "api/home").getAsJsonObject("data").getAsJsonArray(group)) {
            if (c.getAsJsonObject().get("id").getAsInt() == categoryId) category = c.getAsJsonObject();
        }
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("token", token);
        // The account data, the category name, the id as a string and the whole category JSON are
        // passed as extras.
        intent.putExtra("userInfoString", get(token, "api/account").get("data").toString());
        intent.putExtra("category_name", category.get("product_name").getAsString());
        intent.putExtra("category_id", String.valueOf(categoryId));
        intent.putExtra("data", category.toString());
        return launch(PurchaseActivity.class, intent);
    }

    static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // Null means the dialog has no view with that id. response() relies on this to tell a
        // response sheet from other sheets.
        return view == null ? null : String.valueOf(view.getText());
    }

    /** Waits until the latest sheet shows a response, and answers its title and message. */
    static String response() {
        // The latest dialog must be showing and have a response title. The answer joins title and
        // message with ": ", for example "Gagal: PIN salah".
        waitUntil("a response sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog(), R.id.responseTitle) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return text(dialog, R.id.responseTitle) + ": " + text(dialog, R.id.responseMessage);
    }

    /** All texts shown under the view, depth first. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only visible TextViews count, including editable fields, which extend TextView. Each
        // text is followed by "|", so a caller matching "Tri 10.000|" does not hit a longer text
        // that merely begins the same way.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            // Children are visited in order, so a parent's text comes before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Clicks the row of the list that shows the text. */
    static void clickRow(RecyclerView list, String text) {
        // Waits until some bound row shows the text, then clicks the first child row whose texts
        // contain it. If no child matches at that moment, nothing is clicked.
        waitUntil("a row " + text, () -> texts(list).contains(text + "|"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** Clicks the product row, types the PIN into the purchase sheet and buys. */
    static void buy(PurchaseActivity activity, String product, String pin) {
        clickRow(activity.findViewById(R.id.rv_product), product);
        // The purchase sheet is recognised by its PIN field. The PIN is typed into it and the
        // positive button confirms.
        waitUntil("the purchase sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pin) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.pin)).setText(pin);
        sheet.findViewById(R.id.positive_button).performClick();
    }

    /** The purchase screen's page on show. */
    static androidx.fragment.app.Fragment page(PurchaseActivity activity) {
        // The shown page is the primary navigation fragment of the purchase screen's navigation
        // host.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_purchase)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The response title that the loading sheet holds right now, without letting the main thread run. */
    static String titleNow(app.sheet.SimpleSheet loader) {
        // Reads the title view directly, without idling the looper, so it shows the state before
        // queued main-thread work runs. Null means the title view is not there yet.
        TextView title = loader.dialog.findViewById(R.id.responseTitle);
        return title == null ? null : String.valueOf(title.getText());
    }

    static String operator(PurchaseActivity activity) {
        return String.valueOf(((TextView) activity.findViewById(R.id.txvPrabayarDescription)).getText());
    }

    /**
     * Types a number first, so the operator is chosen from its prefix before a product is bought.
     */
    @Test
    public void memberBuysPulsaForATypedNumber() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        long before = balance(token);
        PurchaseActivity activity = open(token, "prabayar", 1, R.id.action_blankFragment_to_purchasePrabayarFragment);
        ((TextView) activity.findViewById(R.id.destination_number)).setText("081311112222");
        RecyclerView products = activity.findViewById(R.id.rv_product);
        // The list must hold three products with at least one bound row before the operator label
        // is checked.
        waitUntil("Telkomsel products", () -> products.getAdapter().getItemCount() == 3 && products.getChildCount() > 0);
        assertEquals("Telkomsel", operator(activity));
        buy(activity, "Telkomsel 10.000", "123456");
        // The order waits off the main thread: its answer shows only once the main thread runs on.
        org.junit.Assert.assertNotEquals("Berhasil", titleNow(((PurchasePrabayarFragment) page(activity)).loader));
        assertEquals("Berhasil: Transaksi Telkomsel 10.000 ke 081311112222 berhasil diproses", response());
        // Net drop: 10400 - 50 = 10350.
        assertEquals(before - 10400 + 50, balance(token));
    }

    @Test
    public void aPickedContactFillsTheNumber() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        long before = balance(token);
        PurchaseActivity activity = open(token, "prabayar", 1, R.id.action_blankFragment_to_purchasePrabayarFragment);
        // The picked number in international form is expected to become a local number: the +62
        // prefix is replaced by a leading 0, and spaces and dashes are dropped.
        pickContact(activity, "+62 815-7890-1234");
        waitUntil("the picked number", () -> "081578901234".equals(String.valueOf(((TextView) activity.findViewById(R.id.destination_number)).getText())));
        // The operator follows from the number's prefix, so the label and products change without
        // the operator sheet being used.
        waitUntil("Indosat products", () -> operator(activity).equals("Indosat") && texts(activity.findViewById(R.id.rv_product)).contains("Indosat 25.000|"));
        buy(activity, "Indosat 25.000", "123456");
        assertEquals("Berhasil: Transaksi Indosat 25.000 ke 081578901234 berhasil diproses", response());
        // Net drop: 25300 - 100 = 25200.
        assertEquals(before - 25300 + 100, balance(token));
    }

    /** The member taps the contact button and picks contact 7 with that number in the contacts app. */
    static void pickContact(PurchaseActivity activity, String number) {
        // The static number is set before the pick so that the provider's phone query returns it.
        Contacts.number = number;
        // Registers Contacts under the contacts authority, so the app's queries on the picked
        // contact's URI reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted up front, so the button goes straight to the picker, which the
        // assertion below checks.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("android.permission.READ_CONTACTS");
        activity.findViewById(R.id.selector_contact).performClick();
        // The pick intent is checked, then answered as though contact 7 was chosen, using the
        // contacts content URI with "7" appended.
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
    }

    /** Contacts as the contacts app answers them: contact 7 with one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Read by query for contact 7's phone row. pickContact sets it before each pick.
         */
        static String number = "+62 815-7890-1234";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A query on a contacts URI gets one row with id, display name and a has-phone flag of
            // "1". Any other URI, such as the phone data query, gets id and data1 columns, with
            // the number only when the first selection argument is "7".
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                cursor.addRow(new Object[]{"7", "Rina", "1"});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "data1"});
            if ("7".equals(args[0])) cursor.addRow(new Object[]{"7", number});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded. The write methods and getType return
            // only null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void operatorsFollowTheNumber() throws Exception {
        PurchaseActivity activity = open(signIn("081234567890", "rahasia123"), "prabayar", 1, R.id.action_blankFragment_to_purchasePrabayarFragment);
        View selector = activity.findViewById(R.id.prabayar_selector);
        // The selector is ready once it is visible and has a click listener, which happens after
        // the category's operators load.
        waitUntil("the operators of the category", () -> selector.getVisibility() == View.VISIBLE && selector.hasOnClickListeners());
        // With no number typed, no operator is chosen, so the label shows the prompt.
        assertEquals("Pilih Operator", operator(activity));
        // several operators: the member picks one in the sheet
        selector.performClick();
        waitUntil("the operator sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_method) != null);
        RecyclerView operators = ShadowDialog.getLatestDialog().findViewById(R.id.list_method);
        waitUntil("four operators", () -> operators.getAdapter() != null && operators.getAdapter().getItemCount() == 4);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pencarian_text)).setText("tr");
        waitUntil("the operator searched", () -> operators.getAdapter().getItemCount() == 1);
        clickRow(operators, "Tri");
        waitUntil("Tri products", () -> operator(activity).equals("Tri") && texts(activity.findViewById(R.id.rv_product)).contains("Tri 10.000|"));
        // no number yet: the app asks for one
        clickRow(activity.findViewById(R.id.rv_product), "Tri 10.000");
        assertEquals("Info: Nomor pengisian tidak boleh kosong!\nHarap memasukkan dulu Nomor tujuan!", response());
        // one operator for the prefix: picked at once
        TextView number = activity.findViewById(R.id.destination_number);
        // This prefix matches a single operator, so that operator is selected without the sheet.
        number.setText("081811112222");
        waitUntil("XL products", () -> operator(activity).equals("XL") && texts(activity.findViewById(R.id.rv_product)).contains("XL 10.000|"));
        // no operator for the prefix: no products
        number.setText("099911112222");
        waitUntil("no product", () -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE && selector.getVisibility() == View.GONE);
    }

    @Test
    public void ordersTheServerRefusesShowItsMessage() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        long before = balance(token);
        PurchaseActivity activity = open(token, "prabayar", 1, R.id.action_blankFragment_to_purchasePrabayarFragment);
        ((TextView) activity.findViewById(R.id.destination_number)).setText("081311112222");
        buy(activity, "Telkomsel 10.000", "654321");
        // A wrong PIN is refused by the server, and the balance stays as it was.
        assertEquals("Gagal: PIN salah", response());
        assertEquals(before, balance(token));

        // A second member whose balance is too low gets the insufficient-balance message.
        String poor = signIn("085711112222", "andi12345");
        activity = open(poor, "prabayar", 1, R.id.action_blankFragment_to_purchasePrabayarFragment);
        ((TextView) activity.findViewById(R.id.destination_number)).setText("081311112222");
        buy(activity, "Telkomsel 10.000", "111111");
        assertEquals("Gagal: Saldo tidak mencukupi", response());
    }

    @Test
    public void electricityTokenShowsTheCustomerThenBuys() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        long before = balance(token);
        // Category 3 shows a check button, labelled "Cek Nomor", beside the number. Pressing it
        // opens a sheet with the customer's details from the server.
        PurchaseActivity activity = open(token, "prabayar", 3, R.id.action_blankFragment_to_purchasePrabayarFragment);
        ((TextView) activity.findViewById(R.id.destination_number)).setText("14123456789");
        TextView check = activity.findViewById(R.id.text_phone_number);
        assertEquals("Cek Nomor", String.valueOf(check.getText()));
        check.performClick();
        waitUntil("the customer", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("JOKO PRASETYO|"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("R1/900VA|"));
        // The customer sheet's positive button closes it before the product is bought.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        buy(activity, "Token PLN 20.000", "123456");
        assertEquals("Berhasil: Transaksi Token PLN 20.000 ke 14123456789 berhasil diproses", response());
        // Net drop: 20500 - 100 = 20400.
        assertEquals(before - 20500 + 100, balance(token));
    }
}
