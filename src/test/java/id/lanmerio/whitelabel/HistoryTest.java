/*
 * Opens the history screen of MainActivity under Robolectric and checks its tabs against purchases
 * placed on the test server over HTTP. home() stores the token and follows the onboard activity to
 * the main screen, and history() taps the bottom bar item. tab() turns the ViewPager2 to a page
 * and finds that page's HistoryListFragment by the tag the pager gives it. rows() lays the list
 * out at full height and joins each row's label, so order and content can be asserted as one
 * string. Each test ends by leaving the screen and checking what remains: observers or the
 * selected tab.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.history.HistoryListFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;

/** J9: the history tabs list the member's transactions, page on "show more" and search. */
public class HistoryTest extends AppTest {

    /** Places a request as the member over HTTP, as the app's purchase screens would. */
    static JsonObject call(String token, String method, String path, String json) throws Exception {
        // The request has the same shape as DownlineTest.call, with the token as the first
        // argument instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status codes of 400 and above are read from the error stream, since getInputStream
        // throws for them.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static JsonObject buy(String token, int productId, String destination) throws Exception {
        // Every order sends the same pin and a selling price of zero; only the product and the
        // destination vary.
        return call(token, "POST", "api/prabayar/order", "{\"product_id\":" + productId + ",\"destination\":\"" + destination
                + "\",\"pin\":\"123456\",\"price_selling\":0}").getAsJsonObject("data");
    }

    static MainActivity home(String token) {
        Context context = ApplicationProvider.getApplicationContext();
        // commit() stores the token synchronously, before the onboard activity is built.
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        MainActivity main = follow(Robolectric.buildActivity(OnboardActivity.class).setup().get(), MainActivity.class);
        waitUntil("home", () -> destination(main, R.id.nav_host_fragment_content_main) != null
                && destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.homeFragment);
        return main;
    }

    /** Taps the bottom bar's history item and answers the history screen once it shows. */
    static HistoryFragment history(MainActivity main) {
        // The current destination is polled until it is a HistoryFragment with a view, then
        // returned.
        main.findViewById(R.id.historyFragment).performClick();
        Fragment[] shown = new Fragment[1];
        waitUntil("history", () -> (shown[0] = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment()) instanceof HistoryFragment && shown[0].getView() != null);
        return (HistoryFragment) shown[0];
    }

    static HistoryListFragment tab(HistoryFragment history, int position) {
        ((ViewPager2) history.requireView().findViewById(R.id.vp_history)).setCurrentItem(position, false);
        Fragment[] tab = new Fragment[1];
        // FragmentStateAdapter tags each page fragment f followed by its item id, which equals the
        // position unless the adapter overrides getItemId.
        waitUntil("tab " + position, () -> (tab[0] = history.getChildFragmentManager().findFragmentByTag("f" + position)) != null
                && tab[0].getView() != null);
        return (HistoryListFragment) tab[0];
    }

    static HistoryListFragment openTab(MainActivity main, int position) {
        return tab(history(main), position);
    }

    static RecyclerView list(HistoryListFragment tab) {
        return tab.requireView().findViewById(R.id.rv_list);
    }

    static String rows(RecyclerView list) {
        // An unspecified height lets the RecyclerView lay out every item, not only the ones that
        // fit a screen, while the width is fixed at 1080.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each label is followed by a bar, so two rows read as A|B|, and a check with endsWith
            // matches the last row exactly.
            text.append(((TextView) list.getChildAt(i).findViewById(R.id.item_label)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void afterTwoPurchasesTheHistoryListsBothAndSearchFindsOne() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        buy(token, 101, "081311113333");
        buy(token, 102, "081311114444");
        MainActivity main = home(token);
        HistoryListFragment tab = openTab(main, 0);
        RecyclerView list = list(tab);
        // Two purchases are placed, yet three rows are expected, so the list holds one row beyond
        // them.
        waitUntil("three rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        String shown = rows(list);
        // The later purchase must come first, so its destination appears earlier in the joined
        // rows.
        assertTrue(shown, shown.indexOf("081311114444") < shown.indexOf("081311113333"));
        ((TextView) tab.requireView().findViewById(R.id.pencarian_text)).setText("4444");
        waitUntil("one row", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).contains("081311114444"));
        // Tab position 2 is expected to list exactly one deposit.
        HistoryListFragment depositTab = openTab(main, 2);
        RecyclerView deposits = list(depositTab);
        waitUntil("the deposit", () -> deposits.getAdapter() != null && deposits.getAdapter().getItemCount() == 1);
        // Leaving the history screen leaves none of its tabs' observers working on the shared data.
        app.history.HistoryViewModel model = tab.getViewModel();
        main.findViewById(R.id.homeFragment).performClick();
        // Both tabs' views must be destroyed before the observers on their view models are
        // counted.
        waitUntil("home again", () -> depositTab.getView() == null && tab.getView() == null);
        assertTrue(!observed(model.prabayarLoading, model.prabayarList, depositTab.getViewModel().depositLoading,
                depositTab.getViewModel().depositList));
    }

    /** Pulls the history screen down, as a user refreshing it. */
    private static void refresh(HistoryFragment history) throws Exception {
        // The refresh listener is private, so reflection reads mListener and calls onRefresh on
        // the history screen's own refresh layout.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(history.requireView().findViewById(R.id.layout_refresh))).onRefresh();
    }

    @Test
    public void showMoreStopsAtTheLastPageRefreshStartsOverASearchWithoutMatchShowsEmptyAndTheTabIsKept() throws Exception {
        String token = signIn("081298765432", "siti12345");
        // Six purchases are one more than the first page of five that the test waits for.
        for (int i = 1; i <= 6; i++) {
            buy(token, 101, "08131111000" + i);
        }
        MainActivity main = home(token);
        HistoryFragment history = history(main);
        HistoryListFragment tab = tab(history, 0);
        RecyclerView list = list(tab);
        View more = tab.requireView().findViewById(R.id.card_show_more);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && more.getVisibility() == View.VISIBLE);
        tab.requireView().findViewById(R.id.btn_show_more).performClick();
        waitUntil("the last page", () -> list.getAdapter().getItemCount() == 6 && more.getVisibility() == View.GONE);
        // The list is newest first, so the first purchase, ending 0001, is the last row.
        assertTrue(rows(list), rows(list).endsWith("081311110001|"));

        buy(token, 102, "081311110007");
        // Refreshing drops the extra page: the list goes back to five rows, now led by the seventh
        // purchase.
        refresh(history);
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 5 && rows(list).startsWith("081311110007|"));

        ((TextView) tab.requireView().findViewById(R.id.pencarian_text)).setText("zzz");
        View empty = tab.requireView().findViewById(R.id.empty);
        waitUntil("no match", () -> list.getAdapter().getItemCount() == 0 && empty.getVisibility() == View.VISIBLE);

        // The screen is left on tab 2. Reopening history must restore tab 2, so the selected page
        // survives the trip home.
        tab(history, 2);
        main.findViewById(R.id.homeFragment).performClick();
        waitUntil("home", () -> destination(main, R.id.nav_host_fragment_content_main).getId() == R.id.homeFragment);
        HistoryFragment again = history(main);
        assertEquals(2, ((ViewPager2) again.requireView().findViewById(R.id.vp_history)).getCurrentItem());
    }
}
