/*
 * Coroutine body that sends a phone number and password to the account API's sign-in endpoint and
 * returns the executed call's response as the coroutine result. It follows the same
 * create/invoke/invokeSuspend pattern as the other request lambdas in this package. It points the
 * shared RequestSettings base URL at the fragment's AccountViewModel URL before building the
 * client.
 */
package app.signin;

import id.lanmerio.whitelabel.view.sign.SignInFragment;

import api.AccountApi;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import com.google.gson.JsonObject;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import http.ApiClientFactory;
import http.RequestSettings;

public final class SignInRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignInFragment fragment;
    public final String phone;
    public final String password;

    public SignInRequest(SignInFragment fragment, String phone, String password, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SignInRequest(this.fragment, this.phone, this.password, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignInRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Making request
        RequestSettings.accountBaseUrl = this.fragment.getAccountViewModel().apiUrl;
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(
                RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class,
                "create(...)");

        JsonObject out = new JsonObject();
        // Both values go into a JSON body; Gson's addProperty stores a null string as JSON null,
        // so a missing phone or password is sent as null rather than left out.
        out.addProperty("phone", this.phone);
        out.addProperty("password", this.password);
        return accountApi.signIn(out).execute();
    }

}
