/*
 * Drives the help pages of the account menu against the test server. Each test launches
 * LinksActivity with a navigation action id in the "page" extra, waits until the navigation host's
 * primary fragment has a view, then checks what that page shows, sends or stores. The report tests
 * first save a signed-in token in the "account" preferences so the form can post as a member. The
 * contact fallback test points the API property at an address where requests fail, and a finally
 * block restores it so later tests reach the server again.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Shadows;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.helper.ReportFragment;

/** J14: the help pages of the account menu (about, contact us, report a problem, FAQ, terms) with the server's data. */
public class InformationPagesTest extends AppTest {

    /** Opens a help page as the account menu does: LinksActivity with the page's action id. */
    static Fragment open(int action) {
        // The action id travels as an int extra, which LinksActivity uses to navigate away from
        // its blank start page.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LinksActivity.class).putExtra("page", action);
        LinksActivity links = launch(LinksActivity.class, intent);
        NavHostFragment host = (NavHostFragment) links.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_links);
        // A one-element array lets the lambda keep the fragment it finds, because a lambda may
        // only capture effectively final locals. The wait ends only once the primary navigation
        // fragment exists and has inflated its view, so callers can call requireView at once.
        Fragment[] page = new Fragment[1];
        waitUntil("the page", () -> (page[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) != null && page[0].getView() != null);
        return page[0];
    }

    /**
     * Signs in on the server and stores the returned token under "token" in the "account"
     * preferences, where the screens read it. commit writes synchronously, so the token is there
     * before any page opens.
     */
    static void signedIn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account", 0).edit().putString("token", signIn("081234567890", "rahasia123")).commit();
    }

    @Test
    public void aboutTheAppShowsTheServersText() {
        View about = open(R.id.action_blankFragment_to_aboutAppFragment).requireView();
        // The about text reaches the view only after the server answers, so its opening words are
        // polled. The email and contact lines are then read without waiting.
        waitUntil("the about text", () -> SignScreens.text(about, R.id.txvAbout).startsWith("Toko Pulsa melayani"));
        assertEquals("Email : cs@tokopulsa.example", SignScreens.text(about, R.id.txvEmail));
        assertEquals("Kontak : 081200001111", SignScreens.text(about, R.id.txvChatWa));
    }

    @Test
    public void contactUsListsTheServersChannelsEachOpeningItsLink() {
        Fragment contact = open(R.id.action_blankFragment_to_contactUsFragment);
        RecyclerView list = contact.requireView().findViewById(R.id.rv_list);
        // Two child rows means both channels from the server are bound.
        waitUntil("the contact channels", () -> list.getChildCount() == 2);
        assertEquals("WhatsApp", SignScreens.text(list.getChildAt(0), R.id.txvName));
        assertEquals("081200001111", SignScreens.text(list.getChildAt(0), R.id.txvIdNumber));
        // The button's ACTION_VIEW intent is recorded by Robolectric rather than launched, so it
        // is read back as the activity shadow's next started activity.
        list.getChildAt(0).findViewById(R.id.btnHubungi).performClick();
        Intent opened = Shadows.shadowOf(contact.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://wa.me/6281200001111", opened.getDataString());
    }

    @Test
    public void aReportIsStoredByTheServer() throws Exception {
        signedIn();
        ReportFragment report = (ReportFragment) open(R.id.action_blankFragment_to_reportFragment);
        // The sheet's adapter must hold the server's four report categories before the form is
        // used.
        waitUntil("the report categories", () -> report.getSheet().helpAdapter.getItemCount() == 4);
        View form = report.requireView();
        // Tapping the category field shows the sheet's dialog; its list has four child rows once
        // laid out, and the second row (index 1) is picked.
        form.findViewById(R.id.category).performClick();
        RecyclerView categories = report.getSheet().dialog.findViewById(R.id.list_view);
        waitUntil("the category sheet", () -> categories.getChildCount() == 4);
        categories.getChildAt(1).performClick();
        assertEquals("Deposit", SignScreens.text(form, R.id.category));
        ((TextView) form.findViewById(R.id.report)).setText("Deposit saya belum masuk sejak kemarin.");
        form.findViewById(R.id.submit).performClick();
        // The server stores the report as the category key, a colon and a space, then the typed
        // text.
        assertEquals("Kendala dan masukan kamu berhasil dikirim!", SignScreens.sheetMessage(report.loadingSheet));
        assertEquals(List.of("deposit: Deposit saya belum masuk sejak kemarin."), server.reports("081234567890"));
    }

    @Test
    public void theFaqAndTermsPagesLoadTheirAssetPageWithTheServersAddress() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Each entry pairs the page name, used in both the asset path and the API path, with its
        // action id. The id is kept as text so both fit one String array, and it is parsed back
        // when the page opens.
        String[][] pages = {{"faq", String.valueOf(R.id.action_blankFragment_to_faqFragment)}, {"tos", String.valueOf(R.id.action_blankFragment_to_tosFragment)}};
        for (String[] page : pages) {
            WebView web = open(Integer.parseInt(page[1])).requireView().findViewById(R.id.webview);
            // The expected URL is the bundled asset page with a base parameter, which is the
            // server URL plus "api/" plus the page name. It is URL-encoded so its colon and
            // slashes stay inside one query value.
            assertEquals("file:///android_asset/page/" + page[0] + ".html?base="
                    + URLEncoder.encode(server.url() + "api/" + page[0], "UTF-8"), Shadows.shadowOf(web).getLastLoadedUrl());
            // Opening the asset and closing it at once throws an IOException, failing the test, if
            // the HTML file is not in the assets.
            context.getAssets().open("page/" + page[0] + ".html").close();
        }
    }

    // ---- the branches these pages rest on

    @Test
    public void aReportWithoutTextShowsTheServersMessageAndStoresNothing() throws Exception {
        signedIn();
        ReportFragment report = (ReportFragment) open(R.id.action_blankFragment_to_reportFragment);
        waitUntil("the report categories", () -> report.getSheet().helpAdapter.getItemCount() == 4);
        View form = report.requireView();
        form.findViewById(R.id.category).performClick();
        RecyclerView categories = report.getSheet().dialog.findViewById(R.id.list_view);
        waitUntil("the category sheet", () -> categories.getChildCount() == 4);
        // Category index 0 is picked and no text is typed, so the submit sends an empty report.
        categories.getChildAt(0).performClick();
        form.findViewById(R.id.submit).performClick();
        // The server's minimum-length message lands in the validation view, which is made visible,
        // and no report is stored for the member.
        TextView validation = form.findViewById(R.id.txvReportValidation);
        waitUntil("the validation message", () -> validation.getVisibility() == View.VISIBLE);
        assertEquals("Isi laporan minimal 10 karakter.", validation.getText().toString());
        assertTrue(server.reports("081234567890").isEmpty());
    }

    @Test
    public void whenTheServerFailsContactUsShowsTheStoredChannels() {
        Context context = ApplicationProvider.getApplicationContext();
        // A cached customer service answer with a single channel is stored under "customerService"
        // in the "application" preferences for the page to fall back on.
        context.getSharedPreferences("application", 0).edit().putString("customerService",
                "{\"status\":true,\"data\":[{\"id\":9,\"name\":\"Telegram\",\"id_number\":\"@cs_toko\",\"url_redirect\":\"https://t.me/cs_toko\"}]}").commit();
        // The API property is pointed at a local address where the request is expected to fail, so
        // only the cached channel can fill the list. The finally block resets it even when an
        // assertion fails.
        System.setProperty("whitelabel.api.url", "http://127.0.0.1:9/");
        try {
            RecyclerView list = open(R.id.action_blankFragment_to_contactUsFragment).requireView().findViewById(R.id.rv_list);
            waitUntil("the stored channels", () -> list.getChildCount() == 1);
            assertEquals("Telegram", SignScreens.text(list.getChildAt(0), R.id.txvName));
        } finally {
            System.setProperty("whitelabel.api.url", server.url());
        }
    }
}
