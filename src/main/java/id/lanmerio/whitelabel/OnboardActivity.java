/*
 * Prepares start-up state: it puts the API URL and the stored token into AccountViewModel and
 * keeps the raw "action" extra as notificationAction. When that payload is non-empty, it is parsed
 * as a notification, and its type and id become "id", "nav" and "tab" extras on mainIntent,
 * matching the branches MainActivity's onCreate acts on. Finally it observes statusLiveData
 * through ActionHandler kind 1, passing the original extras, which may be null.
 */
package id.lanmerio.whitelabel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.google.gson.Gson;
import app.observer.LiveDataObserver;
import app.main.AccountViewModel;
import app.main.ViewModelExtrasLambda;
import app.main.ViewModelOwnerLambda;
import app.nav.ActionHandler;
import app.ui.helper.AppConfigKt;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.FCMNotif;

public final class OnboardActivity extends AppCompatActivity {
    public Intent mainIntent;
    /**
     * The view model is built on the first getOnboardViewModel call, which is the first line of
     * onCreate after super.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ViewModelOwnerLambda(this, 5), new ViewModelOwnerLambda(this, 4), new ViewModelExtrasLambda(this, 2));

    public final AccountViewModel getOnboardViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountViewModel onboardViewModel = getOnboardViewModel();
        String apiUrl = AppConfigKt.getApiUrl(this);
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        onboardViewModel.apiUrl = apiUrl;
        SharedPreferences preferences = getSharedPreferences("account", MODE_PRIVATE);
        // A null token means none was ever stored under "token" in the "account" preferences.
        String accessToken = preferences.getString("token", null);
        getOnboardViewModel().accessToken = accessToken;
        Bundle extras = getIntent().getExtras();
        boolean noPayload = true;
        // The "action" extra holds the notification JSON; notificationAction stores that raw string.
        getOnboardViewModel().notificationAction = extras != null ? extras.getString("action", null) : null;
        // mainIntent is created before the payload block, so the extras below are always put on
        // this intent.
        this.mainIntent = new Intent(this, MainActivity.class);
        setContentView(R.layout.activity_onboard);
        String payload = getOnboardViewModel().notificationAction;
        // noPayload stays true for a null or empty payload, which skips all the extras below.
        if (payload != null && payload.length() != 0) {
            noPayload = false;
        }
        if (!noPayload) {
            String notificationJson = getOnboardViewModel().notificationAction;
            Gson gson = new Gson();
            Object parsed = gson.fromJson(notificationJson, FCMNotif.class);
            // Worked mapping: the send-money type gives nav 0, tab 3; prabayar gives nav 1, tab 0;
            // pascabayar gives nav 1, tab 1; any other type, null included, gives nav 3, tab 0.
            int nav = 0;
            int tab = 0;
            FCMNotif notif = (FCMNotif) parsed;
            int id = notif.getId();
            String type = notif.getType();
            String sendMoneyType = getString(R.string.notif_sendmoney);
            if (Intrinsics.areEqual(type, sendMoneyType)) {
                tab = 3;
            } else {
                String prabayarType = getString(R.string.notif_prabayar);
                if (Intrinsics.areEqual(type, prabayarType)) {
                    nav = 1;
                } else {
                    String pascabayarType = getString(R.string.notif_pascabayar);
                    if (Intrinsics.areEqual(type, pascabayarType)) {
                        nav = 1;
                        tab = 1;
                    } else {
                        nav = 3;
                    }
                }
            }
            Intent intent = this.mainIntent;
            if (intent != null) {
                intent.putExtra("id", id);
                Intent intent2 = this.mainIntent;
                if (intent2 != null) {
                    intent2.putExtra("nav", nav);
                    Intent intent3 = this.mainIntent;
                    if (intent3 != null) {
                        intent3.putExtra("tab", tab);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                throw null;
            }
        }
        Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_onboard);
        NavHostFragment navHostFragment = (NavHostFragment) navHost;
        if (navHostFragment != null) {
            navHostFragment.getNavController();
        }
        // ActionHandler receives the extras bundle as read above, so it sees the same "action"
        // value that was stored here.
        getOnboardViewModel().statusLiveData.observe(this, new LiveDataObserver(2, new ActionHandler(this, 1, extras)));
    }
}
