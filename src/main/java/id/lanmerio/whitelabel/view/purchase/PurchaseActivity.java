/*
 * Starts a purchase flow from its launching intent. It copies the account JSON into the auth view
 * model, and the category, id and data extras into the purchase view model. From the account it
 * decides whether the PIN is shown. After setting the layout it takes the NavController from the
 * host fragment and may jump to a requested start page. It then registers a back-press callback
 * and two activity-result launchers, for starting an activity and for requesting a permission, and
 * stores both on the purchase view model.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import app.ui.HostCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.main.ViewModelOwnerLambda;
import app.main.ViewModelExtrasLambda;
import app.ui.BaseActivity;
import app.ui.LoginStateHandler;

import androidx.activity.OnBackPressedDispatcherKt;

import androidx.activity.result.contract.ActivityResultContracts;

import app.observer.LiveDataObserver;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.Account;

import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import app.purchase.handlers.ContactPickResultHandler;
import app.purchase.handlers.PurchaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseActivity extends BaseActivity {

    public static final int $stable = 0;

    /**
     * ViewModelLazy takes the class, then the store producer, the factory producer and the extras
     * producer. The view model is created on the first getValue().
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelOwnerLambda(this, 13), new ViewModelOwnerLambda(this, 12), new ViewModelExtrasLambda(this, 6));

    public boolean hasRestored;

    public Intent launchIntent;

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "page" extra holds a navigation destination id. 0 means no destination was
        // requested.
        int startDestination = getIntent().getIntExtra("page", 0);

        // The status is set before observing, so the observer receives this value as soon as the
        // activity becomes active.
        getAuthViewModel().setStatusLiveData(true);
        getAuthViewModel().statusLiveData.observe(this,
                new LiveDataObserver(3, new LoginStateHandler(true, this)));

        getAuthViewModel().accountJson = getIntent().getStringExtra("userInfoString");
        getPurchaseViewModel().categoryName = getIntent().getStringExtra("category_name");
        getPurchaseViewModel().categoryId = getIntent().getStringExtra("category_id");
        // When the intent has no "id" extra, the id defaults to 0.
        getPurchaseViewModel().id = getIntent().getIntExtra("id", 0);
        getPurchaseViewModel().data = getIntent().getStringExtra("data");

        if (getAuthViewModel().accountJson != null) {
            final Account userDetail = new Gson().fromJson(getAuthViewModel().accountJson, Account.class);
            // Only the exact value "DISABLED" hides the PIN. Any other value, null included,
            // leaves it VISIBLE.
            getPurchaseViewModel().pinVisibility = Intrinsics.areEqual(userDetail.getPin_trx(), "DISABLED") ? View.GONE : View.VISIBLE;
        }

        // The layout is set before the lookup below, because inflating it creates the
        // NavHostFragment.
        setContentView(R.layout.secured_activity_purchase);

        // Find a reference to the NavController
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_purchase);
        // navController stays null when the layout has no host fragment under that id, and every
        // later use checks for that.
        navController = navHostFragment != null ? navHostFragment.getNavController() : null;

        // Change start destination if needed
        // Page 0 keeps the graph's start page; the back callback and both result launchers are
        // registered below on every path.
        if (startDestination != 0 && (getPurchaseViewModel().lastPage == null || getPurchaseViewModel().lastPage != startDestination)) {
            if (navController != null)
                navController.navigate(startDestination, null);
            // lastPage is recorded even when navController is null and no navigation took place.
            getPurchaseViewModel().lastPage = startDestination;
        }

        // Use OnBackPressedDispatcher and LifecycleOwner for handling back button press
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The host fragment is passed as the lifecycle owner, so the callback is active only while
        // the host is started and is removed when the host is destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, navHostFragment, true, new HostCallback(19, this));

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why both launchers are registered in onCreate.
        getPurchaseViewModel().contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ContactPickResultHandler(this, 1));

        getPurchaseViewModel().permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ContactPickResultHandler(this, 0));
    }
}
