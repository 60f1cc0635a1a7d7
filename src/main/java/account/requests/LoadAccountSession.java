/*
 * Fetches the current account as a coroutine body. The base URL is taken from the activity's auth
 * view model rather than an account view model. It writes that URL and the session id to the
 * shared RequestSettings, builds an AccountApi client from them and returns the value of
 * getAccount().execute(), with no request body.
 */
package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountActivity;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

public final class LoadAccountSession extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;
    public final String sessionId;

    public LoadAccountSession(AccountActivity accountActivity, String sessionId, Continuation continuation) {
        super(2, continuation);
        this.activity = accountActivity;
        this.sessionId = sessionId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start binds a new instance with the same activity and session id to the
        // continuation.
        return new LoadAccountSession(this.activity, this.sessionId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAccountSession) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any request is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.activity.getAuthViewModel().apiUrl;
        // A null API URL throws here, leaving the shared settings as they were.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        // Relies on the two static writes above having already happened, since the factory reads
        // them.
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)")).getAccount().execute();
    }
}
