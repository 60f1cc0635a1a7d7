/*
 * Updates the account PIN as a coroutine body, sending a JSON object built by the caller. It
 * writes the view model's API URL and the session id to the shared RequestSettings and builds an
 * AccountApi client from those fields. The value of updatePin(...).execute() is what the coroutine
 * returns.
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

import id.lanmerio.whitelabel.view.account.AccountPinFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

public final class PinRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller's JsonObject is kept by reference and passed to every copy made by create, so
     * changes to it before the request runs are sent too.
     */
    public final JsonObject fields;
    public final AccountPinFragment fragment;
    public final String sessionId;

    public PinRequest(AccountPinFragment accountPinFragment, String sessionId, JsonObject body, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPinFragment;
        this.sessionId = sessionId;
        this.fields = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds a new instance to the continuation with the same fragment, session id and body.
        return new PinRequest(this.fragment, this.sessionId, this.fields, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before anything is sent.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // A null API URL throws before the shared settings change.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        // The client is built from the static fields just written, so those writes must come
        // first.
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)")).updatePin(this.fields).execute();
    }
}
