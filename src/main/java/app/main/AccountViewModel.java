/*
 * Holds the main screen's session state and the observable values the UI reads: the user client,
 * loading, status, JSON results and navigation destinations. Network work runs in coroutines
 * launched on the view-model scope, each given this view model so it can read the address and
 * token stored here. applyAccount copies either fixed demo values or the parsed account JSON into
 * the current client's user info and republishes it; with neither the offline token nor
 * accountJson set, it does nothing.
 */
package app.main;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Account;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountViewModel extends ViewModel {

    /**
     * Starts empty rather than null so the non-null check in the coroutines passes before an
     * address is set.
     */
    public String apiUrl = "";
    public String accessToken;
    public String sessionId;
    public String notificationAction;

    public final MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>(null);
    public final MutableLiveData jsonLiveData = new MutableLiveData(null);

    /**
     * Built on first access through getClientLiveData, starting with an application client of
     * empty strings and a new user client, so the first read finds a client rather than null.
     */
    public final Lazy clientLiveData = LazyKt.lazy(() -> new MutableLiveData(new ApplicationClient("", "", "", "", "", null, new UserClient())));

    public final MutableLiveData getClientLiveData() {
        return (MutableLiveData) clientLiveData.getValue();
    }

    public final String authorization() {
        // stringPlus turns a null token into text, so a missing token gives Bearer null rather
        // than throwing.
        return Intrinsics.stringPlus("Bearer ", accessToken);
    }

    public Integer currentPage;

    /** A destination posted for the host activity's navigation. */
    public final MutableLiveData<Integer> destinationLiveData = new MutableLiveData<>();

    public String accountJson;

    public final void loadClient(Context context) {
        // The coroutine is given this view model and the context, and is cancelled with the
        // view-model scope when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadClientCoroutine(this, context, null));
    }

    public final void setClient(ApplicationClient client) {
        // setValue must run on the main thread.
        getClientLiveData().setValue(client);
    }

    public final void setJsonLiveData(JSONObject json) {
        jsonLiveData.setValue(json);
    }

    public final void setStatusLiveData(Boolean success) {
        statusLiveData.setValue(success);
    }

    public final void sendFirebaseToken(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("session_id", sessionId);
        // A null sessionId is written as a JSON null rather than omitting the property.
        body.addProperty("firebase_token", token);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirebaseTokenCoroutine(this, body, null));
    }

    /** Fills the user info with demo values in offline mode, otherwise from the stored account JSON. */
    public final void applyAccount() {
        // Offline mode is chosen by this exact token value; fixed demo values then replace the
        // user fields and the stored JSON is ignored.
        if (Intrinsics.areEqual(accessToken, "offline-state")) {
            // Each write re-reads getUserInfo behind null checks, so a null client or user info
            // skips the writes, yet the value is still set again.
            ApplicationClient client = (ApplicationClient) getClientLiveData().getValue();
            UserClient u = client != null ? client.getUserInfo() : null;
            if (u != null) u.setPhoneNumber("08900913");
            UserClient u_2 = client != null ? client.getUserInfo() : null;
            if (u_2 != null) u_2.setPremium("Member");
            UserClient u_3 = client != null ? client.getUserInfo() : null;
            if (u_3 != null) u_3.setSaldo("0");
            UserClient u_4 = client != null ? client.getUserInfo() : null;
            if (u_4 != null) u_4.setUsername("Akun Demo");
            UserClient u_5 = client != null ? client.getUserInfo() : null;
            if (u_5 != null) u_5.setPinSet("");
            UserClient u_6 = client != null ? client.getUserInfo() : null;
            if (u_6 != null) u_6.setVerify("");
            getClientLiveData().setValue(client);
            return;
        }
        // Online with no stored JSON, the client is left untouched.
        String json = accountJson;
        if (json != null) {
            // Malformed JSON makes Gson throw here, before any field changes.
            Account account = new Gson().fromJson(json, Account.class);
            ApplicationClient client = (ApplicationClient) getClientLiveData().getValue();
            UserClient u_7 = client != null ? client.getUserInfo() : null;
            if (u_7 != null) u_7.setPhoneNumber(account.getPhone());
            UserClient u_8 = client != null ? client.getUserInfo() : null;
            if (u_8 != null) u_8.setPremium(account.getRole());
            UserClient u_9 = client != null ? client.getUserInfo() : null;
            if (u_9 != null) u_9.setSaldo(account.getBalance());
            UserClient u_10 = client != null ? client.getUserInfo() : null;
            if (u_10 != null) u_10.setUsername(account.getName());
            UserClient u_11 = client != null ? client.getUserInfo() : null;
            if (u_11 != null) u_11.setPinSet(account.getPin_trx());
            UserClient u_12 = client != null ? client.getUserInfo() : null;
            if (u_12 != null) u_12.setReferral(account.getAffiliate_id());
            UserClient u_13 = client != null ? client.getUserInfo() : null;
            if (u_13 != null) u_13.setKomisi(account.getKomisi());
            UserClient u_14 = client != null ? client.getUserInfo() : null;
            if (u_14 != null) u_14.setVerify(account.getAccount_verified_status());
            // The same client object is republished so observers see the changed fields.
            setClient(client);
        }
    }

    /**
     * Starts true so observers see loading before any explicit set.
     */
    public final MutableLiveData loadingLiveData = new MutableLiveData(Boolean.TRUE);

    public final void setLoadingLiveData(boolean loading) {
        loadingLiveData.setValue(loading);
    }
}
