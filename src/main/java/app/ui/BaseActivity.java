/*
 * Abstract activity base that lazily resolves an AccountViewModel. In onCreate it loads the view
 * model with the configured API URL and the token saved in the account preferences, then observes
 * its jsonLiveData with this activity as lifecycle owner. All of these steps run before
 * super.onCreate.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.main.AccountViewModel;
import app.main.ViewModelExtrasLambda;
import app.main.ViewModelOwnerLambda;

import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;

import app.observer.LiveDataObserver;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import app.ui.helper.AppConfigKt;

public abstract class BaseActivity extends AppCompatActivity {
    public NavController navController;
    /**
     * ViewModelLazy takes the class, then the store producer (mode 7), the factory producer (mode
     * 6) and the extras producer; nothing is resolved until getValue is first called.
     */
    public final ViewModelLazy viewModel;

    public BaseActivity() {
        ViewModelOwnerLambda viewModelOwnerLambda = new ViewModelOwnerLambda(this, 6);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ViewModelOwnerLambda(this, 7), viewModelOwnerLambda, new ViewModelExtrasLambda(this, 3));
    }

    public final AccountViewModel getAuthViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        AccountViewModel authViewModel = getAuthViewModel();
        String apiUrl = AppConfigKt.getApiUrl(this);
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        authViewModel.apiUrl = apiUrl;
        SharedPreferences sharedPreferences = getSharedPreferences("account", MODE_PRIVATE);
        // Null when no token was saved; LoginStateHandler writes and clears this same key.
        String token = sharedPreferences.getString("token", null);
        getAuthViewModel().accessToken = token;
        LiveData jsonLiveData = getAuthViewModel().jsonLiveData;
        HostCallback observer = new HostCallback(3, this);
        jsonLiveData.observe(this, new LiveDataObserver(3, observer));
        super.onCreate(bundle);
    }
}
