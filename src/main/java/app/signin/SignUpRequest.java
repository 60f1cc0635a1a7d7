/*
 * Coroutine body that registers a new account: it builds a JSON body from the sign-up values given
 * to its constructor and runs the account API's sign-up call, returning the response as the
 * coroutine result. As with the other request lambdas, create() copies all five strings and the
 * fragment into a new instance bound to the given continuation, and invoke() starts that copy with
 * Unit. The shared RequestSettings base URL is set from the fragment's AccountViewModel before the
 * client is built.
 */
package app.signin;

import id.lanmerio.whitelabel.view.sign.SignUpFragment;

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

public final class SignUpRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUpFragment fragment;
    public final String name;
    public final String phone;
    public final String password;
    public final String passwordConfirmation;
    public final String referredBy;
    public SignUpRequest(SignUpFragment fragment, String name, String phone, String password,
                         String passwordConfirmation, String referredBy, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.name = name;
        this.phone = phone;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
        this.referredBy = referredBy;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SignUpRequest(this.fragment, this.name, this.phone, this.password, this.passwordConfirmation,
                this.referredBy, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignUpRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
        out.addProperty("name", this.name);
        out.addProperty("phone", this.phone);
        out.addProperty("password", this.password);
        out.addProperty("password_confirmation", this.passwordConfirmation);
        // Any null value, for example referredBy, is written by Gson's addProperty as JSON null
        // rather than omitted; password and password_confirmation are sent as given, with no check
        // here that they match.
        out.addProperty("referred_by", this.referredBy);
        return accountApi.signUp(out).execute();
    }
}
