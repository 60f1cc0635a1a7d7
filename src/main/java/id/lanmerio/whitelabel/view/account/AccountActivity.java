/*
 * Hosts the account screens in a navigation host and opens the page that the launching intent asks
 * for. onCreate reads the intent extras and a stored "assets" JSON preference, then inflates the
 * layout. It compares the requested page with NavigationViewModel.menuId so the same page is not
 * opened twice, for example after recreation on rotation. A back-press callback is added against
 * the nav host fragment. openAccountFragment returns the view model's intent as the result and
 * finishes.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import app.ui.HostCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import account.requests.NavigationViewModel;
import account.VerifyRequestCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.main.ViewModelExtrasLambda;
import app.main.ViewModelOwnerLambda;

import androidx.navigation.NavController;

import app.ui.BaseActivity;

import androidx.activity.OnBackPressedDispatcherKt;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.Application;

import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The view model is created on the first getValue and outlives configuration changes, which is
     * what lets menuId remember the last page across recreation.
     */
    public final ViewModelLazy navigationViewModel;

    public AccountActivity() {
        ViewModelOwnerLambda viewModelOwnerLambda = new ViewModelOwnerLambda(this, 8);
        this.navigationViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ViewModelOwnerLambda(this, 9), viewModelOwnerLambda, new ViewModelExtrasLambda(this, 4));
    }

    public final NavigationViewModel getViewModel() {
        return (NavigationViewModel) this.navigationViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means no page was requested; any other value is used as a navigation id below.
        int page = getIntent().getIntExtra("page", 0);
        getViewModel();
        getIntent().getStringExtra("data");
        getAuthViewModel().accountJson = getIntent().getStringExtra("userInfoString");
        String assets = getSharedPreferences("application", MODE_PRIVATE).getString("assets", "");
        getViewModel();
        // A missing preference gives an empty string, for which Gson returns null instead of
        // throwing.
        Application application = new Gson().fromJson(assets, Application.class);
        setContentView(R.layout.secured_activity_account);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_account);
        // navController stays null when the nav host fragment is missing, and the navigate call below
        // is skipped in that case.
        navController = navHostFragment != null ? navHostFragment.getNavController() : null;
        Integer lastPage = getViewModel().menuId;
        // Example: first launch with page P and menuId null opens P and stores it. After a
        // rotation the view model still holds P, so nothing is opened again. A different page is
        // opened and replaces menuId.
        if (lastPage == null || lastPage != page) {
            // This id is not passed to navigate; VerifyRequestCoroutine is launched on the
            // activity's lifecycle scope instead, which cancels it if the activity is destroyed.
            if (page == R.id.action_blankFragment_to_verifyRequestFragment) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyRequestCoroutine(this, null));
                getViewModel().menuId = page;
            } else if (page != 0) {
                NavController host = this.navController;
                if (host != null) {
                    host.navigate(page, null);
                }
                // menuId is recorded even when navController is null, so a missing host is not
                // retried on recreation.
                getViewModel().menuId = page;
            }
        }
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // navHostFragment is the lifecycle owner of this callback; when it is null, the callback
        // is added without one. true enables the callback at once.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, navHostFragment, true, new HostCallback(14, this));
    }

    /** Closes the account screens and hands the view model's result (the page to open) back. */
    public final void openAccountFragment() {
        setResult(RESULT_OK, getViewModel().intent);
        // setResult has to come before finish, since the result is handed to the caller when the
        // activity finishes.
        finish();
    }
}
