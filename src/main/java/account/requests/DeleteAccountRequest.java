/*
 * Deletes the account as a coroutine body. It stores the view model's API URL and the session id
 * in the shared RequestSettings, builds an AccountApi client from those fields and sends the
 * user's reason as a JSON body. The value of deleteAccount(...).execute() becomes the coroutine's
 * result, and the request runs within a single invokeSuspend call.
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

import id.lanmerio.whitelabel.view.account.AccountDeleteFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

public final class DeleteAccountRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountDeleteFragment fragment;
    public final String sessionId;
    public final String reason;

    public DeleteAccountRequest(AccountDeleteFragment accountDeleteFragment, String sessionId, String reason, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountDeleteFragment;
        this.sessionId = sessionId;
        this.reason = reason;
    }

    /**
     * Creates a fresh instance on the given continuation with the same fragment, session id and
     * reason.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteAccountRequest(this.fragment, this.sessionId, this.reason, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteAccountRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result, so a resumed failure never reaches the delete call.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // Throws on a null API URL, before any static field is overwritten.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        // The client is built from the static fields just written, so the two assignments above
        // must precede it.
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)");
        JsonObject body = new JsonObject();
        // For a reason "tutup", the body sent is {"reason":"tutup"}.
        body.addProperty("reason", this.reason);
        return accountApi.deleteAccount(body).execute();
    }
}
