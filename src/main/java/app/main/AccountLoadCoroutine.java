/*
 * Coroutine body that loads the account: it copies the view model's address and the given key into
 * the shared account request settings, builds an account client from those settings, and returns
 * the result of executing its account request. create binds the same view model and key to a new
 * continuation, and invoke runs create and then invokeSuspend, so each launch starts from the two
 * stored fields.
 */
package app.main;

import http.ApiClientFactory;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import api.AccountApi;
import http.RequestSettings;

public final class AccountLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel viewModel;
    public final String apiKey;

    public AccountLoadCoroutine(AccountViewModel viewModel, String apiKey, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.apiKey = apiKey;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AccountLoadCoroutine(viewModel, apiKey, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AccountLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body has no suspension point, so this check on the start value is the only resume
        // check.
        ResultKt.throwOnFailure(result);
        String apiUrl = viewModel.apiUrl;
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // Both shared fields are written before create reads them; the key here replaces
        // any earlier one.
        RequestSettings.accountBaseUrl = apiUrl;
        RequestSettings.accountAuthorization = apiKey;
        // The JSON flag is read as already stored in the shared settings; this body never sets it.
        AccountApi api = (AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");
        return api.getAccount().execute();
    }
}
