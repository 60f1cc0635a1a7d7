/*
 * Sets up the main screen from the launching intent. It puts the login flag and account JSON into
 * the shared auth view model. It then inflates either the sign graph, stopping there, or the main
 * graph with the bottom bar, back handling and LiveData observers. On the logged-in path, the
 * stored "assets" JSON decides whether the downline tab shows and which transfer options are
 * published. The "nav", "tab" and "id" extras, set by OnboardActivity from a notification, then
 * open a transfer detail, a history page plus PurchaseActivity, or a banner id. Bottom bar taps
 * come back through onNavigationItemSelected on the same NavController.
 */
package id.lanmerio.whitelabel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import androidx.appcompat.app.AlertDialog;
import app.callback.MenuResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.history.HistoryViewModel;
import com.google.gson.Gson;
import app.observer.LiveDataObserver;
import app.main.MainActivityCallback;
import app.nav.ActionHandler;
import app.main.NavVisibilityListener;
import app.main.ViewModelExtrasLambda;
import app.main.ViewModelOwnerLambda;
import app.mainmenu.HomeViewModel;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.sheet.InfoSheet;
import app.ui.BaseActivity;
import app.ui.LoginStateHandler;
import util.DialogHelper;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import androidx.activity.OnBackPressedDispatcherKt;
import kotlin.collections.CollectionsKt;

public final class MainActivity extends BaseActivity implements OnItemSelectedListener {
    /**
     * Registered while the constructor runs, which keeps the registration ahead of the STARTED
     * state that registerForActivityResult does not allow.
     */
    public final ActivityResultLauncher resultLauncher;
    public final NavVisibilityListener navigationListener;
    public BottomNavigationView bottomNavigationView;
    public InfoSheet infoSheet;
    public AlertDialog exitConfirmDialog;
    /**
     * Each ViewModelLazy builds its view model only on the first getValue, so nothing is created
     * before onCreate first asks for it.
     */
    public final ViewModelLazy mainViewModel$delegate;
    public final ViewModelLazy transferViewModel$delegate;
    public static final int INITIAL_TAB = 0;

    public final HomeViewModel getMainViewModel() {
        return (HomeViewModel) this.mainViewModel$delegate.getValue();
    }

    /**
     * The container is looked up by id on every call, so nothing happens before setContentView or
     * when the layout lacks that id.
     */
    public final void setNavbarVisibility(int visibility) {
        LinearLayout navbar = (LinearLayout) findViewById(R.id.navbottom_coordinator);
        if (navbar != null) {
            navbar.setVisibility(visibility);
        }
    }

    public MainActivity() {
        ViewModelOwnerLambda mainFactoryProducer = new ViewModelOwnerLambda(this, 0);
        // The arguments follow ViewModelLazy's order: the view model class, then the store
        // producer, the factory producer and the extras producer; the int given to each lambda is
        // passed through to it with this activity.
        this.mainViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelOwnerLambda(this, 1), mainFactoryProducer, new ViewModelExtrasLambda(this, 0));
        ViewModelOwnerLambda transferFactoryProducer = new ViewModelOwnerLambda(this, 2);
        this.transferViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelOwnerLambda(this, 3), transferFactoryProducer, new ViewModelExtrasLambda(this, 1));
        this.navigationListener = new NavVisibilityListener(this);
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MenuResultCallback(26, this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "login" extra reads as false, which counts as logged out and leads to the sign
        // graph below.
        boolean isLogged = getIntent().getBooleanExtra("login", false);
        getAuthViewModel().setStatusLiveData(isLogged);
        getAuthViewModel().accountJson = getIntent().getStringExtra("userInfoString");
        getAuthViewModel().applyAccount();
        setContentView(R.layout.activity_main);
        Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        NavHostFragment navHostFragment = (NavHostFragment) navHost;
        this.navController = navHostFragment != null ? navHostFragment.getNavController() : null;
        this.bottomNavigationView = (BottomNavigationView) findViewById(R.id.nav_view);
        // The bar stays hidden until the logged-in path shows it again at the end of its setup;
        // the logged-out path returns with it still hidden.
        setNavbarVisibility(View.GONE);
        // This observer is registered before the login branch, so it is attached on both paths.
        getAuthViewModel().statusLiveData.observe(this, new LiveDataObserver(3, new LoginStateHandler(isLogged, this)));
        this.infoSheet = new InfoSheet(this);
        // Returning on this path skips everything below, including the bottom bar listener, the
        // back callback, the other observers and the handling of the navigation extras.
        if (!isLogged) {
            NavController host = this.navController;
            if (host != null) {
                host.setGraph(host.getNavInflater().inflate(R.navigation.sign_graph), null);
                return;
            }
            return;
        }
        NavController host2 = this.navController;
        if (host2 != null) {
            host2.setGraph(host2.getNavInflater().inflate(R.navigation.main_graph), null);
        }
        NavController host3 = this.navController;
        if (host3 != null) {
            NavVisibilityListener listener2 = this.navigationListener;
            Intrinsics.checkNotNullParameter(listener2, "listener");
            // This also notifies the new listener of the destination currently on top of the
            // back stack.
            host3.addOnDestinationChangedListener(listener2);
        }
        NavigationBarView navigationView = this.bottomNavigationView;
        if (navigationView != null) {
            // Taps on the bar now reach onNavigationItemSelected in this activity.
            navigationView.setOnItemSelectedListener(this);
        }
        setNavbarVisibility(View.VISIBLE);
        MainActivityCallback mainActivityCallback = new MainActivityCallback(this, 0);
        // The dialog is built once here and kept in exitConfirmDialog, with MainActivityCallback
        // kind 0 as its callback.
        this.exitConfirmDialog = DialogHelper.buildAlertSheet(this, "Konfirmasi", "Yakin ingin keluar?", ContextCompat.getDrawable(this, R.drawable.ic_res_error), "Ya", "Tidak", mainActivityCallback);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // The callback starts enabled and is tied to navHostFragment's lifecycle; a null
        // navHostFragment registers it with no lifecycle owner.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, navHostFragment, true, new MainActivityCallback(this, 1));
        getMainViewModel().navigateEvent.observe(this, new LiveDataObserver(1, new MainActivityCallback(this, 2)));
        ApplicationClient client = (ApplicationClient) getAuthViewModel().getClientLiveData().getValue();
        UserClient userInfo;
        String phoneNumber;
        // A missing client or missing user info leaves phoneNumber null, which never equals the
        // string below, so that case takes the asset-driven branch.
        if (client != null && (userInfo = client.getUserInfo()) != null) {
            phoneNumber = userInfo.getPhoneNumber();
        } else {
            phoneNumber = null;
        }
        // Only this exact phone number hides the downline item and skips the asset setup, which
        // leaves transferOptions unset.
        if (Intrinsics.areEqual(phoneNumber, "08000000")) {
            NavigationBarView navBar = this.bottomNavigationView;
            if (navBar != null) {
                Menu menu = navBar.getMenu();
                if (menu != null) {
                    MenuItem downlineItem = menu.findItem(R.id.downlineFragment);
                    Intrinsics.checkNotNullExpressionValue(downlineItem, "findItem(...)");
                    downlineItem.setVisible(false);
                }
            }
        } else {
            SharedPreferences appPrefs = getSharedPreferences("application", MODE_PRIVATE);
            // An empty string here depends on how Gson parses it; the result is used
            // without a null check on the next lines.
            String assets = appPrefs.getString("assets", "");
            Gson gson = new Gson();
            Object parsed = gson.fromJson(assets, Application.class);
            NavigationBarView navBar = this.bottomNavigationView;
            Menu menu = navBar != null ? navBar.getMenu() : null;
            Application assetsObject = (Application) parsed;
            MenuItem downlineItem = menu != null ? menu.findItem(R.id.downlineFragment) : null;
            if (downlineItem != null) {
                // The downline tab's visibility follows the MIX_ADDON_DOWNLINE flag in the stored
                // addon data.
                downlineItem.setVisible(assetsObject.getDataAddon().getMIX_ADDON_DOWNLINE());
            }
            HomeViewModel mainViewModel = getMainViewModel();
            // Two options, bank first and then member, each carry a nav action, an icon, a title
            // and an enabled flag taken from the addon data, and are published together as one
            // list.
            Transfer[] transferArr = new Transfer[2];
            int bankAction = R.id.action_blankFragment_to_transferBankFragment;
            int bankIcon = R.drawable.ic_list_transfer_bank;
            String bankTitle = getString(R.string.tf_bank);
            transferArr[0] = new Transfer(bankAction, bankIcon, bankTitle, assetsObject.getDataAddon().getMIX_ADDON_TRF_SALDO_BANK());
            int memberAction = R.id.action_blankFragment_to_transferSesamaFragment;
            int memberIcon = R.drawable.ic_list_transfer_sesama;
            String memberTitle = getString(R.string.tf_app);
            transferArr[1] = new Transfer(memberAction, memberIcon, memberTitle, assetsObject.getDataAddon().getMIX_ADDON_TRF_SALDO_MEMBER());
            ArrayList payments = CollectionsKt.arrayListOf(transferArr);
            mainViewModel.getClass();
            mainViewModel.transferOptions.setValue(payments);
        }
        // Registered after the branch, so both the special-number path and the asset path observe
        // banner ids.
        getMainViewModel().bannerInfoId.observe(this, new LiveDataObserver(1, new MainActivityCallback(this, 3)));
        // All three extras default to 0, so a plain launch (nav 0, tab 0) matches none of the
        // branches below and only the start destination shows.
        int nav = getIntent().getIntExtra("nav", 0);
        int tab = getIntent().getIntExtra("tab", 0);
        int id = getIntent().getIntExtra("id", 0);
        // nav 0 with tab 3 is the pair OnboardActivity sets for a send-money notification. The
        // history screen is pushed with type "sendmoney", then the detail action is navigated from
        // it, with the notif_sendmoney text as type and the id as a string.
        if (nav == 0 && tab == 3) {
            NavController host4 = this.navController;
            if (host4 != null) {
                Bundle bundle = new Bundle();
                bundle.putString("typeTransfer", "sendmoney");
                host4.navigate(R.id.action_global_transferHistory, bundle);
                String typeTransfer = getString(R.string.notif_sendmoney);
                Intrinsics.checkNotNullExpressionValue(typeTransfer, "getString(...)");
                String idTransfer = String.valueOf(id);
                Intrinsics.checkNotNullParameter(idTransfer, "idTransfer");
                NavController host5 = this.navController;
                if (host5 != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("typeTransfer", typeTransfer);
                    bundle2.putString("idTransfer", idTransfer);
                    host5.navigate(R.id.action_trasferHistoryFragment_to_transferDetailFragment, bundle2);
                }
            }
        } else if (nav == 1) {
            // historyPage is stored on the view model before the history destination opens.
            getMainViewModel().historyPage = tab;
            NavController host6 = this.navController;
            if (host6 != null) {
                host6.navigate(R.id.historyFragment, null);
                String categoryName;
                // Tab 0 gives the prabayar label and any other tab the pascabayar label.
                // OnboardActivity sets tab 0 for prabayar and 1 for pascabayar, but the page
                // action sent is the same in both cases.
                if (tab == 0) {
                    categoryName = getString(R.string.prabayar);
                } else {
                    categoryName = getString(R.string.pascabayar);
                }
                Intrinsics.checkNotNull(categoryName);
                Intent intent = new Intent(this, PurchaseActivity.class);
                intent.putExtra("page", R.id.action_blankFragment_to_detailPrabayarEnqueueFragment);
                intent.putExtra("id", id);
                intent.putExtra("token", getAuthViewModel().accessToken);
                intent.putExtra("userInfoString", getAuthViewModel().accountJson);
                intent.putExtra("category_name", categoryName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (nav == 3) {
            // The id is posted to bannerInfoId, so the observer registered above receives it.
            getMainViewModel().bannerInfoId.setValue(Integer.valueOf(id));
        }
    }

    /**
     * A bottom bar tap opens that tab without animation; the options come from ActionHandler's
     * navOptions block (kind 0), given the tab's destination.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        NavController controller = this.navController;
        if (controller == null) {
            // Returning false tells the bar not to show the item as selected.
            return false;
        }
        // NavVisibilityListener selects the item of the destination just reached; that is no new tap.
        if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == item.getItemId()) {
            return true;
        }
        // findNode gives null for an id missing from the graph, and ActionHandler receives that
        // value as it is.
        NavDestination target = controller.getGraph().findNode(item.getItemId());
        controller.navigate(item.getItemId(), null, NavOptionsBuilderKt.navOptions((Function1) new ActionHandler(target, 0, controller)));
        // Returning true tells the bar to show the tapped item as selected.
        return true;
    }
}
