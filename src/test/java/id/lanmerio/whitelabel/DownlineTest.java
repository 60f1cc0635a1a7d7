/*
 * Drives the downline tab of MainActivity and the pages that DownlineActivity opens under
 * Robolectric, and checks what the screens show against the test server. The helpers also call
 * that server directly over HTTP. Each test signs a member in, stores the token so the onboard
 * activity leads to the main screen, and selects the downline tab. Views are then found by id or
 * by text, because the tab's pager keeps pages that are not on screen. Forms are filled by setting
 * text and clicking, and sheets are read through their dialogs. Server-side effects, such as a
 * downline's own purchase or the commission left after a withdrawal, are made and checked with
 * call().
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.downline.ui.DownlineViewModel;
import app.ui.BaseSheetFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.downline.DownlineActivity;
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment;
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;
import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;

/** J12: the downline tab and DownlineActivity (new downline, withdraw commission). */
public class DownlineTest extends AppTest {
    /**
     * Upline member signed in by three of the four tests; the withdrawal steps depend on its
     * commission and password on the server.
     */
    private static final String UPLINE = "081234567890";

    /** A member registers a downline, sees it listed and its commission, withdraws part of it. */
    @Test
    public void registerDownlineEarnCommissionAndWithdraw() throws Exception {
        // The token from this sign-in is used twice: stored for the app to load, and sent with the
        // direct HTTP calls below.
        String token = signIn(UPLINE, "rahasia123");
        MainActivity main = openDownlineTab(token);
        View tab = downlineView(main);
        // Both downlines already on the server must be listed before the referral code is read
        // from the same page.
        waitUntil("the downline list", () -> shows(tab, "Siti Aminah") && shows(tab, "Andi Wijaya"));
        assertTrue(shows(tab, "BUDI01"));
        shown(tab, R.id.btn_share_nomor).performClick();
        // The share button starts an activity; Robolectric records that intent without launching
        // it, and its text extra must end with the member's referral code.
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("kode referral BUDI01"));

        // The toolbar's more button opens DownlineActivity, whose current page is expected to be
        // the new-downline form.
        tab.findViewById(R.id.toolbarMore).performClick();
        DownlineActivity newActivity = follow(main, DownlineActivity.class);
        DownlineNewFragment form = (DownlineNewFragment) page(newActivity);
        submitDownline(form, "Rina Lestari", "081355556666");
        // The result sheet must carry the title Berhasil before the server list is read.
        waitUntil("the result", () -> sheetSays(form.simpleSheet, "Berhasil"));
        // Index 2 is the third entry of the server's list, after the two downlines the tab already
        // showed.
        JsonObject rina = call("GET", "api/downline/downline", token, null).getAsJsonObject("data").getAsJsonArray("data").get(2).getAsJsonObject();
        assertEquals("081355556666", rina.get("phone").getAsString());

        // The downline signs in with the password sent by SMS, tops up and buys.
        String downline = signIn("081355556666", server.lastCode("081355556666"));
        // The deposit is paid through the test server before the purchase, so the downline can
        // buy; the tab's commission list is later expected to show that purchase.
        long deposit = call("POST", "api/deposit", downline, "{\"payment_id\":1,\"nominal\":20000}").getAsJsonObject("data").get("id").getAsLong();
        assertTrue(server.payDeposit(deposit));
        call("POST", "api/prabayar/order", downline, "{\"product_id\":101,\"destination\":\"081211112222\"}");

        // Pull to refresh reloads the page, after which the new downline should be listed, and tab
        // 1 should show its commission of Rp 100.
        refresh(tab);
        waitUntil("the new downline", () -> shows(tab, "Rina Lestari"));
        selectTab(tab, 1);
        waitUntil("the new commission", () -> shows(tab, "Komisi transaksi Rina Lestari") && shows(tab, "+ Rp 100"));

        // Tab 2 holds the withdrawals. Its transfer selector is looked up by visibility, because
        // the pager keeps the other tabs' views as well.
        selectTab(tab, 2);
        waitUntil("the withdraw button", () -> shown(tab, R.id.layoutTransferSelector) != null);
        shown(tab, R.id.layoutTransferSelector).performClick();
        DownlineActivity withdrawActivity = follow(main, DownlineActivity.class);
        // The withdraw page is the current destination of the second DownlineActivity's own nav
        // host.
        DownlineWithdrawFragment withdraw = (DownlineWithdrawFragment) page(withdrawActivity);
        // The commission as the app last loaded the account: 25.000 from the home, or 25.100.
        assertTrue(shows(withdraw.getView(), "Rp 25."));
        // Position 0 is the first nominal, listed later as Rp 10000, so the server's commission
        // goes from 25.100 to 25.100 - 10.000 = 15.100.
        withdrawNominal(withdraw, 0, "rahasia123");
        waitUntil("the withdrawal", () -> sheetSays(withdraw.simpleSheet, "Berhasil"));
        assertEquals(15100, call("GET", "api/account/balance", token, null).getAsJsonObject("data").get("komisi").getAsLong());

        refresh(tab);
        // After a refresh the withdrawal appears on the withdrawals tab, and the commission tab
        // must still load its list.
        waitUntil("the withdrawal listed", () -> shows(tab, "Denom Saldo Rp 10000"));
        selectTab(tab, 1);
        waitUntil("the commission list", () -> shows(tab, "Komisi transaksi Rina Lestari"));

        // The downline page left behind keeps none of its lists' observers working on the shared data.
        DownlineViewModel model = new androidx.lifecycle.ViewModelProvider(main).get(DownlineViewModel.class);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.homeFragment);
        // Waiting until the tab's view is detached makes sure the downline page's view is gone
        // before its observers are counted.
        waitUntil("home again", () -> destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.homeFragment && tab.getParent() == null);
        assertTrue(!observed(model.downlineItems, model.downlineLoading, model.downlineHasMore, model.komisiItems,
                model.komisiLoading, model.komisiHasMore, model.withdrawalItems, model.withdrawalLoading, model.withdrawalHasMore));
    }

    /** "Show more" loads the next page of downlines and goes away on the last one. */
    @Test
    public void showMoreUntilTheLastPage() throws Exception {
        String token = signIn("085711112222", "andi12345");
        // Six downlines are registered over HTTP before the app opens, so the first page cannot
        // hold them all.
        for (int i = 1; i <= 6; i++) {
            call("POST", "api/downline/register", token, "{\"name\":\"Anggota " + i + "\",\"phone\":\"08777000000" + i + "\"}");
        }
        MainActivity main = openDownlineTab(token);
        View tab = downlineView(main);
        waitUntil("the first page", () -> shows(tab, "Anggota 5") && shown(tab, R.id.card_show_more) != null);
        // Anggota 6 being absent shows that the first page stopped short of the full list.
        assertTrue(!shows(tab, "Anggota 6"));
        // The button inside the show-more card loads the next page into the same list.
        shown(tab, R.id.btn_show_more).performClick();
        waitUntil("the last page", () -> shows(tab, "Anggota 6") && shows(tab, "Anggota 1"));
        // On the last page the show-more card is no longer a shown view, so shown() returns null.
        assertEquals(null, shown(tab, R.id.card_show_more));
    }

    /** A phone number already registered and a short name are shown under their fields. */
    @Test
    public void newDownlineFieldErrors() throws Exception {
        MainActivity main = openDownlineTab(signIn(UPLINE, "rahasia123"));
        downlineView(main).findViewById(R.id.toolbarMore).performClick();
        DownlineNewFragment form = (DownlineNewFragment) page(follow(main, DownlineActivity.class));
        // A two-letter name and a number the server already holds should each produce an error
        // under its own field.
        submitDownline(form, "Al", "081298765432");
        View number = form.getView().findViewById(R.id.target_number), name = form.getView().findViewById(R.id.target_name);
        waitUntil("the field errors", () -> shows(number, "Nomor ponsel sudah terdaftar.") && shows(name, "Nama minimal 3 karakter."));
        // The field errors come instead of the result sheet, so the sheet's dialog must not be
        // showing.
        assertTrue(!form.simpleSheet.dialog.isShowing());
    }

    /** A withdrawal above the commission, and one with a wrong password, are refused with the server's message. */
    @Test
    public void withdrawalRefused() throws Exception {
        MainActivity main = openDownlineTab(signIn(UPLINE, "rahasia123"));
        View tab = downlineView(main);
        // The withdrawal flow is reached the same way as in the first test: tab 2, then the
        // transfer selector.
        selectTab(tab, 2);
        waitUntil("the withdraw button", () -> shown(tab, R.id.layoutTransferSelector) != null);
        shown(tab, R.id.layoutTransferSelector).performClick();
        DownlineWithdrawFragment withdraw = (DownlineWithdrawFragment) page(follow(main, DownlineActivity.class));
        // The commission before both attempts is read with a fresh sign-in, so it can be compared
        // after the refusals.
        long komisi = call("GET", "api/account/balance", signIn(UPLINE, "rahasia123"), null).getAsJsonObject("data").get("komisi").getAsLong();

        // Position 2 is a nominal that the test expects to exceed the member's commission.
        withdrawNominal(withdraw, 2, "rahasia123");
        waitUntil("the refusal", () -> sheetSays(withdraw.simpleSheet, "Gagal") && shows(sheetView(withdraw), "Komisi tidak mencukupi"));
        // Confirming closes the sheet. Waiting until the sheet is no longer added keeps the next
        // check from reading the old Gagal sheet.
        withdraw.simpleSheet.dialog.findViewById(R.id.btnConfirm).performClick();
        waitUntil("the sheet closed", () -> !withdraw.simpleSheet.isAdded());

        // The smallest nominal with a wrong password must be refused for the password, not for the
        // amount.
        withdrawNominal(withdraw, 0, "salah123");
        waitUntil("the refusal", () -> sheetSays(withdraw.simpleSheet, "Gagal") && shows(sheetView(withdraw), "Kata sandi salah"));
        // Neither refusal may change the commission held on the server.
        assertEquals(komisi, call("GET", "api/account/balance", signIn(UPLINE, "rahasia123"), null).getAsJsonObject("data").get("komisi").getAsLong());
    }

    // ---- helpers

    static View sheetView(DownlineWithdrawFragment withdraw) {
        // The sheet's texts live in its dialog window, so searches start at the window's decor
        // view.
        return withdraw.simpleSheet.dialog.getWindow().getDecorView();
    }

    private static MainActivity openDownlineTab(String token) {
        Context context = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the onboard activity built on the next line already
        // finds the token.
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        MainActivity main = follow(Robolectric.buildActivity(OnboardActivity.class).setup().get(), MainActivity.class);
        waitUntil("home", () -> destination(main, R.id.nav_host_fragment_content_main) != null
                && destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.homeFragment);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The downline item is selected only once the menu shows it as visible.
        waitUntil("the downline tab", () -> nav.getMenu().findItem(R.id.downlineFragment).isVisible());
        nav.setSelectedItemId(R.id.downlineFragment);
        waitUntil("the downline page", () -> destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.downlineFragment);
        return main;
    }

    private static View downlineView(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // A one-element array lets the lambda keep the fragment it found, since a lambda cannot
        // assign a local variable.
        Fragment[] page = new Fragment[1];
        // The primary navigation fragment is the nav host's current destination; it must be a
        // DownlineFragment that already has a view.
        waitUntil("the downline view", () -> (page[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof DownlineFragment
                && page[0].getView() != null);
        return page[0].getView();
    }

    /** The page the DownlineActivity opened. */
    static Fragment page(FragmentActivity activity) {
        // DownlineActivity has its own nav host, and its current destination is returned once that
        // destination has a view.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_downline);
        Fragment[] page = new Fragment[1];
        waitUntil("the page", () -> (page[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) != null && page[0].getView() != null);
        return page[0];
    }

    static void submitDownline(DownlineNewFragment form, String name, String phone) {
        ((EditText) form.getView().findViewById(R.id.name_input)).setText(name);
        ((EditText) form.getView().findViewById(R.id.number_input)).setText(phone);
        form.getView().findViewById(R.id.submit_referral).performClick();
        // Submitting shows a terms dialog. Both of its boxes are ticked before its positive button
        // is pressed, and the dialog is taken as Robolectric's latest one.
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) terms.findViewById(R.id.checkBox2)).setChecked(true);
        terms.findViewById(R.id.positive_button).performClick();
    }

    /** Picks a nominal of the withdraw list and confirms it with the password. */
    static void withdrawNominal(DownlineWithdrawFragment withdraw, int position, String password) {
        RecyclerView list = withdraw.getView().findViewById(R.id.rv_list);
        // The list must have more than position children before the row at position can be
        // clicked.
        waitUntil("the nominals", () -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        // The click opens a password sheet, and its positive button sends the withdrawal.
        waitUntil("the confirmation", () -> withdraw.withdrawSheet.dialog.isShowing());
        ((EditText) withdraw.withdrawSheet.dialog.findViewById(R.id.password)).setText(password);
        withdraw.withdrawSheet.dialog.findViewById(R.id.positive_button).performClick();
    }

    static boolean sheetSays(BaseSheetFragment sheet, String title) {
        TextView view = sheet.dialog.findViewById(R.id.responseTitle);
        // True only while the dialog shows and its responseTitle equals title exactly;
        // contentEquals compares against the CharSequence directly.
        return sheet.dialog.isShowing() && view != null && title.contentEquals(view.getText());
    }

    static void selectTab(View tab, int index) {
        ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(index).select();
    }

    /** Pull to refresh. */
    static void refresh(View tab) throws Exception {
        SwipeRefreshLayout layout = tab.findViewById(R.id.layout_refresh);
        // The refresh listener is private, so reflection reads mListener and calls onRefresh
        // directly, without a drag gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Whether a shown text view under root contains the text. */
    static boolean shows(View root, String text) {
        // A TextView counts only while it is shown, so hidden pager pages never match. Its text
        // need only contain the string searched for.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            // Children are searched depth first, and the search stops at the first match.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown view with that id under root (the pager keeps other pages too), or null. */
    static View shown(View root, int id) {
        // A view with the id that is not shown is skipped, but its children are still searched, so
        // the first shown match in depth-first order wins.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A request to the server as another device of a member would make it. */
    static JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        // The token is sent as a Bearer header on every request, including GETs.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // A null json sends the request with no body and no content type, as the GET calls here
        // do.
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for status codes of 400 and above, so the error stream is read
        // instead and refusals still parse as JSON.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
