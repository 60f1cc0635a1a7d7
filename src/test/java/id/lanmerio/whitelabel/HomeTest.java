/*
 * Checks the home destination of MainActivity under Robolectric, using data loaded from the test
 * server. It covers the balance, the sliding banners and product groups, the dashboard tiles that
 * start other activities, the transfer choice that depends on add-on flags, the bottom bar with
 * its back handling, and the restart when the server no longer knows the token. home() signs in,
 * stores the token and starts the onboard activity, then hands over to main(). main() may rewrite
 * add-on flags in the stored assets before MainActivity is built from the intent the onboard
 * activity started. postWithToken sends the static token set by home(), so requests go out as the
 * member signed in last.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;

/** J5: the home of a signed-in member. */
public class HomeTest extends AppTest {

    /**
     * Set by each home() call and read by postWithToken; a second home() in the same test replaces
     * it.
     */
    static String token;

    /** Signs the member in, starts the launcher as the user does and waits for the home. */
    static MainActivity home(String phone, String password) throws Exception {
        return home(phone, password, null);
    }

    /** The same, with the stored assets' add-on flags changed before the home opens. */
    static MainActivity home(String phone, String password, String[] addonsOff) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        token = signIn(phone, password);
        context.getSharedPreferences("account", 0).edit().putString("token", token).commit();
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        return main(onboard, addonsOff);
    }

    /** Follows the launcher to the main screen and waits for its first destination. */
    static MainActivity main(OnboardActivity onboard, String[] addonsOff) {
        Intent[] next = new Intent[1];
        // Robolectric records started activities instead of launching them, so the intent is
        // captured here and MainActivity is built from it below.
        waitUntil("the main screen", () -> (next[0] = Shadows.shadowOf(onboard).getNextStartedActivity()) != null);
        if (addonsOff != null) {
            Context context = ApplicationProvider.getApplicationContext();
            JsonObject assets = JsonParser.parseString(context.getSharedPreferences("application", 0).getString("assets", "")).getAsJsonObject();
            for (String flag : addonsOff) {
                // Each named flag under dataAddon is set to false, and the edited JSON is written
                // back with commit() before the main screen is created.
                assets.getAsJsonObject("dataAddon").addProperty(flag, false);
            }
            context.getSharedPreferences("application", 0).edit().putString("assets", assets.toString()).commit();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitUntil("the main graph", () -> destination(main, R.id.nav_host_fragment_content_main) != null);
        return main;
    }

    static int at(MainActivity main) {
        return destination(main, R.id.nav_host_fragment_content_main).getId();
    }

    static Fragment shown(MainActivity main) {
        // The nav host's first child fragment is taken as the page now shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getFragments().get(0);
    }

    /** The row at that position once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            // Each poll measures the list at width 1080 and a height of at most 4000, then lays it
            // out, so the row at position gets a view holder once its data is in.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started", () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String balance(MainActivity main) {
        return ((TextView) main.findViewById(R.id.viewBalance)).getText().toString();
    }

    @Test
    public void theHomeShowsTheBalanceBannersAndGroupsAndAGroupOpensItsPurchase() throws Exception {
        MainActivity main = home("081234567890", "rahasia123");
        assertEquals(R.id.homeFragment, at(main));
        ViewPager2 banners = main.findViewById(R.id.vpSlideBanner);
        RecyclerView groups = main.findViewById(R.id.home_product);
        waitUntil("the balance", () -> "Rp 500.000".equals(balance(main)));
        waitUntil("the banners", () -> banners.getAdapter().getItemCount() == 3);
        waitUntil("the groups", () -> groups.getAdapter().getItemCount() == 2);
        int first = banners.getCurrentItem();
        // The main looper is advanced one second at a time, up to ten times, until the banner
        // moves. For example, from item 2 the banner must wrap to (2 + 1) % 3 = 0.
        for (int i = 0; i < 10 && banners.getCurrentItem() == first; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals((first + 1) % 3, banners.getCurrentItem());
        // The first group is expected to be Prabayar, with its own nested product list of three
        // items.
        View prepaid = row(groups, 0);
        assertEquals("Prabayar", ((TextView) prepaid.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Pascabayar", ((TextView) row(groups, 1).findViewById(R.id.dialog_title)).getText().toString());
        RecyclerView products = prepaid.findViewById(R.id.rv_list);
        assertEquals(3, products.getAdapter().getItemCount());

        // Clicking the first product starts PurchaseActivity with its category name and, as the
        // page extra, the navigation action to open.
        row(products, 0).performClick();
        Intent purchase = started(main);
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("Pulsa", purchase.getStringExtra("category_name"));
        assertEquals(R.id.action_blankFragment_to_purchasePrabayarFragment, purchase.getIntExtra("page", 0));
    }

    @Test
    public void theTilesOpenDepositAndTheTransferChoiceAndPullToRefreshReloads() throws Exception {
        MainActivity main = home("081298765432", "siti12345");
        waitUntil("the balance", () -> "Rp 150.000".equals(balance(main)));
        HomeFragment home = (HomeFragment) shown(main);

        main.findViewById(R.id.cpHomeDashboardDeposit).performClick();
        Intent deposit = started(main);
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals(R.id.action_blankFragment_to_depositListFragment, deposit.getIntExtra("page", 0));

        // Both transfer add-ons are on: the choice sheet lists both, and the bank one opens its page.
        main.findViewById(R.id.cpHomeDashboardTransfer).performClick();
        // With both transfer add-ons on, the tile opens a choice sheet instead of starting an
        // activity.
        waitUntil("the transfer choice", () -> home.depositSheet.dialog.isShowing());
        RecyclerView options = home.depositSheet.dialog.findViewById(R.id.list_method);
        assertEquals(2, options.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.tf_bank), ((TextView) row(options, 0).findViewById(R.id.transfer_name)).getText().toString());
        assertEquals(main.getString(R.string.tf_app), ((TextView) row(options, 1).findViewById(R.id.transfer_name)).getText().toString());
        row(options, 0).performClick();
        Intent transfer = started(main);
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(R.id.action_blankFragment_to_transferBankFragment, transfer.getIntExtra("page", 0));

        // A paid deposit raises the balance on the server; pulling the home down shows it.
        JsonObject request = postWithToken("api/deposit", "{\"payment_id\":1,\"nominal\":50000}");
        assertTrue(server.payDeposit(request.getAsJsonObject("data").get("id").getAsLong()));
        SwipeRefreshLayout refresh = main.findViewById(R.id.layout_refresh);
        pull(refresh);
        waitUntil("the new balance", () -> "Rp 200.000".equals(balance(main)));
        // The spinner that pull() turned on must be turned off again once the reload finishes.
        waitUntil("the spinner stops", () -> !refresh.isRefreshing());
    }

    @Test
    public void addonsThatAreOffHideTheDownlineTabAndTheTransferChoice() throws Exception {
        // The downline and member-transfer add-ons are switched off before the main screen is
        // built.
        MainActivity main = home("081234567890", "rahasia123", new String[]{"MIX_ADDON_DOWNLINE", "MIX_ADDON_TRF_SALDO_MEMBER"});
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        assertFalse(bar.getMenu().findItem(R.id.downlineFragment).isVisible());
        assertTrue(bar.getMenu().findItem(R.id.historyFragment).isVisible());
        HomeFragment home = (HomeFragment) shown(main);
        // The test waits for the account and the balance to load before clicking the tile.
        waitUntil("the account", () -> home.getAccountViewModel().accountJson != null && "Rp 500.000".equals(balance(main)));

        // Without the member transfer the tile goes straight to the bank transfer (the member is verified).
        main.findViewById(R.id.cpHomeDashboardTransfer).performClick();
        Intent transfer = started(main);
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(R.id.action_blankFragment_to_transferBankFragment, transfer.getIntExtra("page", 0));
        // No choice sheet shows, because the tile started the bank transfer directly.
        assertFalse(home.depositSheet.dialog.isShowing());

        // A member not yet verified gets the notice instead.
        MainActivity unverified = home("081298765432", "siti12345", new String[]{"MIX_ADDON_TRF_SALDO_MEMBER"});
        HomeFragment itsHome = (HomeFragment) shown(unverified);
        waitUntil("the home loaded", () -> balance(unverified).startsWith("Rp ") && !balance(unverified).equals("Rp 0"));
        unverified.findViewById(R.id.cpHomeDashboardTransfer).performClick();
        // The tile shows the notice dialog, and no activity is started.
        assertTrue(itsHome.notAvailableDialog.isShowing());
        assertEquals(null, Shadows.shadowOf(unverified).peekNextStartedActivity());
    }

    @Test
    public void theBottomBarMovesBetweenTabsAndBackOnHomeAsksToExit() throws Exception {
        MainActivity main = home("081234567890", "rahasia123");
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        assertTrue(bar.getMenu().findItem(R.id.downlineFragment).isVisible());
        // Each of the four other tabs is selected in turn, and the bottom bar must stay visible on
        // each one.
        for (int tab : new int[]{R.id.historyFragment, R.id.downlineFragment, R.id.informasiFragment, R.id.accountFragment}) {
            bar.setSelectedItemId(tab);
            waitUntil("tab " + main.getResources().getResourceEntryName(tab), () -> at(main) == tab);
            assertEquals(View.VISIBLE, main.findViewById(R.id.navbottom_coordinator).getVisibility());
        }
        // The home and information tabs left behind keep no observers working on the shared data.
        app.mainmenu.HomeViewModel shared = new androidx.lifecycle.ViewModelProvider(main).get(app.mainmenu.HomeViewModel.class);
        // The tabs left behind must drop their observers of the auth loading state and of the
        // activity-level home model.
        waitUntil("the tabs' observers gone", () -> !observed(main.getAuthViewModel().loadingLiveData, shared.isLoading, shared.hasMoreInformation));
        // Back on another tab goes home; back on home asks before leaving.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitUntil("home again", () -> at(main) == R.id.homeFragment);
        assertEquals(R.id.homeFragment, bar.getSelectedItemId());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.exitConfirmDialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSignsOutOnTheNextLoad() throws Exception {
        MainActivity main = home("081234567890", "rahasia123");
        waitUntil("the balance", () -> "Rp 500.000".equals(balance(main)));
        // Logging the token out on the server does not touch the app, which still holds the token
        // until its next load.
        postWithToken("api/auth/logout", "{}");

        pull(main.findViewById(R.id.layout_refresh));
        // That load restarts MainActivity with a login extra of false, whose default is true, and
        // clears the stored token.
        Intent restart = started(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.getBooleanExtra("login", true));
        assertEquals(null, main.getSharedPreferences("account", 0).getString("token", null));
    }

    /** Pulls the layout down: what its own drag calls when the finger is lifted. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // setRefreshing(true) leaves the spinner as a real drag would, so callers can wait for the
        // reload to clear it. mListener is private, so reflection reaches it.
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    static JsonObject postWithToken(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Only the input stream is read, and it throws for status codes of 400 and above, so this
        // helper suits requests that are expected to succeed.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
