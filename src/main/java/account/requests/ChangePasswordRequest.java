/*
 * Changes the account password as a coroutine body. invoke binds a fresh copy to the continuation
 * through create and then runs invokeSuspend. That method points the shared RequestSettings at the
 * view model's API URL and the given session id, builds an AccountApi client from those static
 * fields and sends the old password, the new password and its confirmation in one JSON body. The
 * result of changePassword(...).execute() is what the coroutine returns, and nothing in this task
 * suspends.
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

import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

public final class ChangePasswordRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountPasswordFragment fragment;
    public final String sessionId;
    /**
     * All three strings are sent as given; no check here that password and confirmation match, or
     * that any of them is non-empty.
     */
    public final String oldPassword;
    public final String password;
    public final String passwordConfirmation;

    public ChangePasswordRequest(AccountPasswordFragment accountPasswordFragment, String sessionId, String oldPassword, String password, String passwordConfirmation, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPasswordFragment;
        this.sessionId = sessionId;
        this.oldPassword = oldPassword;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }

    /**
     * Each start gets its own instance carrying the same fragment, session id and password
     * strings.
     */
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
        // A failed resume result is rethrown before any setting is touched.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // Both shared fields must be set before the factory call, which reads them back.
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)");
        JsonObject body = new JsonObject();
        // The body keys are old_password, password and password_confirmation, in that order.
        body.addProperty("old_password", this.oldPassword);
        body.addProperty("password", this.password);
        body.addProperty("password_confirmation", this.passwordConfirmation);
        return accountApi.changePassword(body).execute();
    }
}
