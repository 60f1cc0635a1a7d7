/*
 * Renames the account's outlet as a coroutine body. invoke binds a fresh copy of this task to the
 * given continuation through create, then runs invokeSuspend. That method stores the view model's
 * API URL and the session id in the shared static RequestSettings fields, builds an AccountApi
 * client from them and sends a JSON body holding the new name. There is no suspension point, so
 * the whole request finishes inside that one call, and the value returned by execute() becomes the
 * coroutine's result.
 */
package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function2;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountOutletFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

public final class AccountNameUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountOutletFragment fragment;
    public final String sessionId;
    public final String name;

    public AccountNameUpdate(AccountOutletFragment accountOutletFragment, String sessionId, String name, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountOutletFragment;
        this.sessionId = sessionId;
        this.name = name;
    }

    /**
     * Each start gets its own instance bound to that continuation, carrying the same fragment,
     * session id and name; the first argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountNameUpdate(this.fragment, this.sessionId, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountNameUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure, so no request is sent in
        // that case.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // Throws if the view model's API URL is null, so a client is never built without a base
        // URL.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // These two static writes must come before the factory call, because the client reads its
        // URL and authorization back from these fields.
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)");
        JsonObject body = new JsonObject();
        // For a name "Toko A", the body sent is {"name":"Toko A"}.
        body.addProperty("name", this.name);
        return accountApi.updateOutlet(body).execute();
    }
}
