/*
 * Drives the transfer screens against the shared server and checks money movement by reading
 * balances through the API. open signs in, seeds the preferences the splash would write, and
 * launches TransferActivity at a navigation action. Helpers read the nav host's current page,
 * flatten visible texts, and answer the confirmation and response sheets in the order the app
 * shows them: form, confirmation with PIN, then a titled response. History tests seed transfers
 * through call first, then walk the list, its paging, search and detail.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.sheet.BankListSheet;
import util.AppUtils;
import app.ui.BaseSheetFragment;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;
import id.lanmerio.whitelabel.view.transfer.TrasferHistoryFragment;

/** J11: a member sends money to a bank account and to another member; both show in the history with their detail. */
public class TransferTest extends AppTest {

    /**
     * Phone and password pairs of two accounts the server knows; every confirmation below uses PIN
     * 123456 except the wrong-PIN cases.
     */
    private static final String BUDI = "081234567890", BUDI_PASSWORD = "rahasia123", ANDI = "085711112222", ANDI_PASSWORD = "andi12345";

    /** Opens the transfer screen at that page as the home's transfer tile does, for Budi, after the splash stored the app's assets. */
    private static TransferActivity open(int page) throws Exception {
        String token = signIn(BUDI, BUDI_PASSWORD);
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        // The assets come straight from api/assets and are stored as the splash would, because the
        // activity is launched without the splash.
        context.getSharedPreferences("application", 0).edit().putString("assets", call("GET", "api/assets", null, null).toString()).commit();
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("token", token);
        // userInfoString carries the "data" object of api/account for the signed-in member.
        intent.putExtra("userInfoString", call("GET", "api/account", token, null).getAsJsonObject("data").toString());
        return launch(TransferActivity.class, intent);
    }

    /**
     * Sends a JSON request, with a bearer token only when one is given and a body only when json
     * is non-null, then parses the answer as an object. HttpURLConnection's getInputStream throws
     * for statuses of 400 and above, so a refused seeding request fails the test here.
     */
    private static JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static long balance(String phone, String password) throws Exception {
        // Signs in again on each call, so the balance is always read fresh from the server.
        return call("GET", "api/account", signIn(phone, password), null).getAsJsonObject("data").get("balance").getAsLong();
    }

    private static Fragment current(FragmentActivity activity) {
        // Waits until the transfer nav host's primary fragment exists and has a view, then returns
        // it as the page shown.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_transfer);
        waitUntil("a page", () -> host.getChildFragmentManager().getPrimaryNavigationFragment() != null
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String rp(long amount) {
        // Uses the app's own rupiah formatter, so expected amounts match the shown strings
        // exactly.
        return AppUtils.formatRupiah(amount, true);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** All texts shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE adds nothing, not even its children; the others add their
        // text depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        } else if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String title(BaseSheetFragment sheet) {
        TextView title = sheet.dialog.findViewById(R.id.responseTitle);
        // Returns null while the sheet has no response title, so the waits below simply keep
        // polling.
        return title == null ? null : title.getText().toString();
    }

    /** Waits for the sheet to show a response with that title, answers its message and closes it. */
    private static String response(BaseSheetFragment sheet, String title) {
        // Both the message view and the exact title are required, so a sheet still showing another
        // state is not read.
        waitUntil("the sheet titled " + title, () -> sheet.dialog.findViewById(R.id.responseMessage) != null && title.equals(title(sheet)));
        String message = ((TextView) sheet.dialog.findViewById(R.id.responseMessage)).getText().toString();
        sheet.dialog.findViewById(R.id.btnConfirm).performClick();
        // Waiting for the sheet to leave lets the next send in the same test open it afresh.
        waitUntil("the sheet closed", () -> !sheet.isAdded());
        return message;
    }

    /** Waits for the confirmation sheet and answers its rows. */
    private static List<String> confirmation(BaseSheetFragment sheet) {
        // The isAdded check keeps a title left from an earlier showing from counting.
        waitUntil("the confirmation", () -> "Konfirmasi".equals(title(sheet)) && sheet.isAdded());
        return texts(sheet.dialog.findViewById(R.id.rv_detail));
    }

    private static void confirm(BaseSheetFragment sheet, String pin) {
        // The PIN field sits inside the pin_label container of the confirmation dialog.
        type(sheet.dialog.findViewById(R.id.pin_label), R.id.pin, pin);
        sheet.dialog.findViewById(R.id.positive_button).performClick();
    }

    /** Picks the bank with that name in the bank list sheet. */
    private static void pickBank(TransferBankFragment fragment, String name) {
        View root = fragment.requireView();
        root.findViewById(R.id.layoutTransferSelector).performClick();
        // The bank sheet is taken from the transfer selector itself after the tap opens it.
        BankListSheet sheet = ((CpTransferSelector) root.findViewById(R.id.transfer_selector)).bankSheet;
        waitUntil("the bank list", sheet::isAdded);
        RecyclerView list = sheet.dialog.findViewById(R.id.list_method);
        waitUntil("the banks", () -> list.getAdapter() != null && list.getChildCount() > 0);
        // Only attached rows are searched, so the bank must be among the rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                waitUntil("the bank list closed", () -> !sheet.isAdded());
                return;
            }
        }
        // The failure lists every text the list shows to help spot a missing bank.
        throw new AssertionError(name + " not in " + texts(list));
    }

    /** Fills the form with that destination and amount and sends it for the check. */
    private static void send(Fragment form, String destination, String amount) {
        type(form.requireView(), R.id.nomor_penerima, destination);
        type(form.requireView(), R.id.txvNominal, amount);
        // The tap starts the server-side check, which leads either to the confirmation sheet or to
        // a response sheet.
        form.requireView().findViewById(R.id.submit_transfer).performClick();
    }

    @Test
    public void fromTheHomeTile() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account", 0).edit().putString("token", signIn(BUDI, BUDI_PASSWORD)).commit();
        MainActivity main = follow(Robolectric.buildActivity(OnboardActivity.class).setup().get(), MainActivity.class);
        waitUntil("the home", () -> destination(main, R.id.nav_host_fragment_content_main) != null
                && destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.homeFragment
                && main.findViewById(R.id.cpHomeDashboardTransfer) != null);
        main.findViewById(R.id.cpHomeDashboardTransfer).performClick();
        // A one-element array lets the lambda keep the dialog it found.
        Dialog[] sheet = new Dialog[1];
        waitUntil("the transfer choice", () -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && sheet[0].findViewById(R.id.list_method) != null && ((RecyclerView) sheet[0].findViewById(R.id.list_method)).getChildCount() == 2);
        RecyclerView choices = sheet[0].findViewById(R.id.list_method);
        // The choice sheet must hold exactly two rows, bank first and in-app second; the first row
        // opens the bank form.
        assertEquals(List.of(context.getString(R.string.tf_bank), context.getString(R.string.tf_app)), texts(choices));
        choices.getChildAt(0).performClick();
        assertTrue(current(follow(main, TransferActivity.class)) instanceof TransferBankFragment);
    }

    @Test
    public void toABank() throws Exception {
        // The page extra is a navigation action id, which selects the form the activity starts on.
        TransferBankFragment form = (TransferBankFragment) current(open(R.id.action_blankFragment_to_transferBankFragment));
        pickBank(form, "Bank BCA");
        send(form, "1234567890", "50000");
        List<String> rows = confirmation(form.confirmSheet);
        // The rows must show the account holder found by the server, the 6500 fee and the 50000
        // amount.
        assertTrue(rows.toString(), rows.contains("BUDI SANTOSO") && rows.contains(rp(6500)) && rows.contains(rp(50000)));
        // Read just before confirming, so only this transfer moves the balance.
        long before = balance(BUDI, BUDI_PASSWORD);
        confirm(form.confirmSheet, "123456");
        assertEquals("Transfer ke BUDI SANTOSO berhasil", response(form.loader, "Berhasil"));
        // Amount plus fee leaves the sender's balance at before − 50000 − 6500, that is before −
        // 56500.
        assertEquals(before - 50000 - 6500, balance(BUDI, BUDI_PASSWORD));
    }

    @Test
    public void toAMember() throws Exception {
        // Both balances are read before the transfer so each side's change can be checked exactly.
        long budi = balance(BUDI, BUDI_PASSWORD), andi = balance(ANDI, ANDI_PASSWORD);
        TransferSesamaFragment form = (TransferSesamaFragment) current(open(R.id.action_blankFragment_to_transferSesamaFragment));
        send(form, ANDI, "25000");
        List<String> rows = confirmation(form.confirmSheet);
        assertTrue(rows.toString(), rows.contains("Andi Wijaya") && rows.contains(rp(25000)));
        confirm(form.confirmSheet, "123456");
        assertEquals("Transfer saldo ke Andi Wijaya berhasil", response(form.loader, "Berhasil"));
        // A member transfer carries no fee: the sender drops by exactly 25000 and the recipient
        // rises by the same.
        assertEquals(budi - 25000, balance(BUDI, BUDI_PASSWORD));
        assertEquals(andi + 25000, balance(ANDI, ANDI_PASSWORD));
        String shown = rp(budi - 25000);
        // The shown balance reaches the new value only after counting down, so the test polls
        // instead of asserting once.
        waitUntil("the balance counted down to " + shown, () -> form.balanceText.getText().toString().equals(shown));
    }

    /** Opens the history from the form's toolbar, then the detail of the newest transfer, and answers the detail's texts. */
    private static List<String> newestDetail(int page, String number, long total) {
        TransferActivity activity;
        try {
            activity = open(page);
        } catch (Exception e) {
            // open throws checked exceptions, which are rethrown as an AssertionError.
            throw new AssertionError(e);
        }
        current(activity).requireView().findViewById(R.id.toolbarMore).performClick();
        waitUntil("the history", () -> current(activity) instanceof TrasferHistoryFragment);
        RecyclerView list = current(activity).requireView().findViewById(R.id.rv_product);
        // The first page holds at most five items, so for fewer transfers the count equals the
        // total.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == Math.min(5, total) && list.getChildCount() > 0);
        // For example, a total of 7 gives 5 items first and 7 after the show-more tap.
        if (total > 5) {
            current(activity).requireView().findViewById(R.id.btn_show_more).performClick();
            waitUntil("the second page", () -> list.getAdapter().getItemCount() == Math.min(10, total));
        }
        // The first row must carry the number just used, which holds only if the newest transfer
        // is listed first.
        assertTrue(texts(list).toString(), texts(list.getChildAt(0)).contains(number));
        // The model is taken before leaving, because after navigation current() returns the detail
        // page.
        app.transfer.TransferViewModel model = ((TrasferHistoryFragment) current(activity)).getSecureViewModel();
        list.getChildAt(0).performClick();
        waitUntil("the detail", () -> current(activity) instanceof TransferDetailFragment);
        // The history left behind keeps none of its observers working on the shared data.
        assertTrue(!observed(model.hasMorePages, model.pageLoading, model.bankList, model.sesamaList));
        View detail = current(activity).requireView();
        waitUntil("the detail rows", () -> ((RecyclerView) detail.findViewById(R.id.rv_detail)).getChildCount() > 0);
        return texts(detail);
    }

    /** How many transfers of that kind the server holds for the member. */
    private static long total(String kind, String token) throws Exception {
        return call("GET", "api/transfer/" + kind, token, null).getAsJsonObject("data").get("total").getAsLong();
    }

    @Test
    public void historyAndDetail() throws Exception {
        String token = signIn(BUDI, BUDI_PASSWORD);
        // One bank transfer is seeded, then five member transfers and a last one to ANDI, which
        // becomes the newest. With at least six member transfers, that history's show-more path
        // runs.
        call("POST", "api/transfer/bank", token, "{\"product_id\":303,\"no_rekening\":\"1370012345678\",\"nominal\":\"20.000\",\"pin\":\"123456\"}");
        for (int i = 0; i < 5; i++) {
            call("POST", "api/transfer/member", token, "{\"phone\":\"081298765432\",\"nominal\":\"10.000\",\"pin\":\"123456\"}");
        }
        call("POST", "api/transfer/member", token, "{\"phone\":\"" + ANDI + "\",\"nominal\":\"15.000\",\"pin\":\"123456\"}");
        List<String> bank = newestDetail(R.id.action_blankFragment_to_transferBankFragment, "1370012345678", total("bank", token));
        // The bank detail shows the 20000 amount plus the 6500 fee, that is 26500.
        assertTrue(bank.toString(), bank.contains("ANDI WIJAYA") && bank.contains(rp(26500)));
        List<String> member = newestDetail(R.id.action_blankFragment_to_transferSesamaFragment, ANDI, total("member", token));
        assertTrue(member.toString(), member.contains("Andi Wijaya") && member.contains(rp(15000)));
    }

    @Test
    public void historySearch() throws Exception {
        String token = signIn(BUDI, BUDI_PASSWORD);
        // Two bank transfers through products 302 and 303 with distinct account numbers give the
        // search something to separate.
        call("POST", "api/transfer/bank", token, "{\"product_id\":302,\"no_rekening\":\"002301000123456\",\"nominal\":\"10.000\",\"pin\":\"123456\"}");
        call("POST", "api/transfer/bank", token, "{\"product_id\":303,\"no_rekening\":\"1370012345678\",\"nominal\":\"10.000\",\"pin\":\"123456\"}");
        TransferActivity activity = open(R.id.action_blankFragment_to_transferBankFragment);
        current(activity).requireView().findViewById(R.id.toolbarMore).performClick();
        waitUntil("the history", () -> current(activity) instanceof TrasferHistoryFragment);
        View history = current(activity).requireView();
        RecyclerView list = history.findViewById(R.id.rv_product);
        waitUntil("the transfers", () -> list.getChildCount() >= 2);
        type(history, R.id.pencarian_text, "Bank BRI");
        // The search must keep the product 302 account and drop the product 303 one.
        waitUntil("only the BRI transfers", () -> list.getChildCount() > 0 && texts(list).contains("002301000123456") && !texts(list).contains("1370012345678"));
    }

    @Test
    public void bankRefusals() throws Exception {
        long before = balance(BUDI, BUDI_PASSWORD);
        TransferBankFragment form = (TransferBankFragment) current(open(R.id.action_blankFragment_to_transferBankFragment));
        pickBank(form, "Bank BCA");
        // An unknown account is refused before any confirmation; the next sends reuse the same
        // form after each sheet closes.
        send(form, "9999999999", "50000");
        assertEquals("Nomor rekening tidak ditemukan", response(form.loader, "Gagal"));
        send(form, "1234567890", "900000");
        assertEquals("Saldo tidak mencukupi", response(form.loader, "Gagal"));
        // Only a valid account and amount reach the confirmation, where the wrong PIN is refused.
        send(form, "1234567890", "10000");
        confirmation(form.confirmSheet);
        confirm(form.confirmSheet, "000000");
        assertEquals("PIN salah", response(form.loader, "Gagal"));
        // None of the three refusals changed the balance.
        assertEquals(before, balance(BUDI, BUDI_PASSWORD));
    }

    @Test
    public void memberRefusals() throws Exception {
        long before = balance(BUDI, BUDI_PASSWORD);
        TransferSesamaFragment form = (TransferSesamaFragment) current(open(R.id.action_blankFragment_to_transferSesamaFragment));
        send(form, "089999999999", "20000");
        assertEquals("Nomor tujuan tidak terdaftar", response(form.loader, "Gagal"));
        // An empty amount is refused with the server's minimum message.
        send(form, ANDI, "");
        assertEquals("Minimal transfer Rp10.000", response(form.loader, "Gagal"));
        send(form, ANDI, "20000");
        confirmation(form.confirmSheet);
        confirm(form.confirmSheet, "000000");
        assertEquals("PIN salah", response(form.loader, "Gagal"));
        assertEquals(before, balance(BUDI, BUDI_PASSWORD));
        // The form's shown balance also stays at the starting amount.
        assertEquals(rp(before), form.balanceText.getText().toString());
    }
}
