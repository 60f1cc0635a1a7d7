/*
 * Updates the account profile as a coroutine body, using a JSON object built by the caller. It
 * stores the question fragment's API URL and the session id in the shared RequestSettings, builds
 * an AccountApi client from them and sends the body unchanged. The value of
 * updateProfile(...).execute() is the coroutine's result.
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

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

public final class ProfileUpdateRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held by reference; every instance made by create sends this same object.
     */
    public final JsonObject fields;
    public final AccountQuestionFragment fragment;
    public final String sessionId;

    public ProfileUpdateRequest(AccountQuestionFragment accountQuestionFragment, String sessionId, JsonObject body, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountQuestionFragment;
        this.sessionId = sessionId;
        this.fields = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance bound to the continuation, with the same fragment,
        // session id and body.
        return new ProfileUpdateRequest(this.fragment, this.sessionId, this.fields, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileUpdateRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the request is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // Throws on a null API URL, before either static field is overwritten.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        // The factory reads the base URL and authorization back from the static fields set above.
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)")).updateProfile(this.fields).execute();
    }
}
