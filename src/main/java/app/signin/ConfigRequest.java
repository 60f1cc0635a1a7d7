/*
 * Coroutine body, run as a two-argument suspend lambda, that asks the account API for the
 * available verification methods. create() binds a fresh copy to each new continuation, invoke()
 * builds that copy and starts it with Unit, and invokeSuspend() performs the call. Before building
 * the client it copies the view model's API URL into the static RequestSettings.accountBaseUrl,
 * which every request class in this package also writes.
 */
package app.signin;

import api.AccountApi;

import kotlin.ResultKt;

import app.main.AccountViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import http.ApiClientFactory;
import http.RequestSettings;

public final class ConfigRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountViewModel accountViewModel;

    public ConfigRequest(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.accountViewModel = accountViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConfigRequest(this.accountViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; otherwise the Unit argument is
        // ignored.
        ResultKt.throwOnFailure(result);

        // Making request
        RequestSettings.accountBaseUrl = this.accountViewModel.apiUrl;
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(
                RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class,
                "create(...)");

        return accountApi.getVerifyMethods().execute();
    }

}
