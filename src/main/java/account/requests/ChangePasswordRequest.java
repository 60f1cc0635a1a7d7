package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function2;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

/**
 * Changes the password, sending the old password, the new one and its confirmation as three form
 * fields.
 */
public final class ChangePasswordRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountPasswordFragment fragment;
    public final String sessionId;
    public final String oldPassword;
    public final String password;
    public final String passwordConfirmation;

    public ChangePasswordRequest(AccountPasswordFragment accountPasswordFragment, String str, String str2, String str3, String str4, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPasswordFragment;
        this.sessionId = str;
        this.oldPassword = str2;
        this.password = str3;
        this.passwordConfirmation = str4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChangePasswordRequest(this.fragment, this.sessionId, this.oldPassword, this.password, this.passwordConfirmation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChangePasswordRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Shared static client settings are overwritten here, so tasks that run together can race
        // on them.
        RequestSettings.accountBaseUrl = str;
        RequestSettings.accountAuthorization = this.sessionId;
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)");
        JsonObject downlineRepo = new JsonObject();
        // The field names must match what the server expects; whether the two new values match is
        // not checked here.
        downlineRepo.addProperty("old_password", this.oldPassword);
        downlineRepo.addProperty("password", this.password);
        downlineRepo.addProperty("password_confirmation", this.passwordConfirmation);
        return accountApi.changePassword(downlineRepo).execute();
    }
}
