/*
 * Coroutine body that completes a sign-in by sending the phone, password and received verification
 * code to the account API's verify endpoint. It returns the executed call's response as the
 * coroutine result. It is started like the other request lambdas, through invoke(), which binds a
 * fresh copy to the caller's continuation. The fragment's AccountViewModel supplies the API URL.
 */
package app.signin;

import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

import api.AccountApi;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import http.ApiClientFactory;
import http.RequestSettings;

public final class SignVerifyRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignVerifyMethodFragment fragment;

    public final String phone;

    public final String password;

    public final String verificationCode;

    public SignVerifyRequest(SignVerifyMethodFragment fragment, String phone, String password, String verificationCode,
                             Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SignVerifyRequest(this.fragment, this.phone, this.password, this.verificationCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Making request
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        RequestSettings.accountBaseUrl = baseUrl;
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(
                baseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");

        JsonObject out = new JsonObject();
        out.addProperty("phone", this.phone);
        out.addProperty("password", this.password);
        out.addProperty("verification_code", this.verificationCode);
        // remember_me is sent as a JSON boolean true on every call; the JsonNull branch would
        // apply only to a null flag.
        Boolean rememberMe = Boolean.TRUE;
        JsonElement rememberMeValue = rememberMe == null ? JsonNull.INSTANCE : new JsonPrimitive(rememberMe);
        out.add("remember_me", rememberMeValue);
        return accountApi.verifySignIn(out).execute();
    }

}
