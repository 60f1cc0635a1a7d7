/*
 * Coroutine body that sends a profile update: it refreshes the shared account address from the
 * view model, builds an account client from the shared settings, and returns the executed update
 * request carrying the given JSON body. create and invoke rebuild the instance around a new
 * continuation, so the view model and the body are the only state carried between them.
 */
package app.main;

import http.ApiClientFactory;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.google.gson.JsonObject;

import kotlin.Unit;

import api.AccountApi;
import http.RequestSettings;

public final class ProfileUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel viewModel;
    /**
     * Passed to the request as given; this class neither reads nor changes it.
     */
    public final JsonObject params;

    public ProfileUpdateCoroutine(AccountViewModel viewModel, JsonObject body, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.params = body;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProfileUpdateCoroutine(viewModel, params, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProfileUpdateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String apiUrl = viewModel.apiUrl;
        // Throws on a null address, before the shared setting is overwritten.
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // Only the address is refreshed; the key and JSON flag keep whatever an earlier
        // account load stored.
        RequestSettings.accountBaseUrl = apiUrl;
        AccountApi api = (AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");
        return api.updateProfile(params).execute();
    }
}
