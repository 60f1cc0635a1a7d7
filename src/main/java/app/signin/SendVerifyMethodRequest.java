/*
 * Coroutine body that asks the account API to send a verification code to a phone number through a
 * chosen verification method. Like the other request lambdas here, it is started through invoke(),
 * which creates a copy bound to the caller's continuation and runs invokeSuspend() with Unit. The
 * fragment supplies the API URL through its AccountViewModel, and the response becomes the
 * coroutine's result.
 */
package app.signin;

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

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

public final class SendVerifyMethodRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SignVerifyMethodFragment fragment;

    public final String phone;

    public final VerifyMethod verifyMethod;

    public SendVerifyMethodRequest(SignVerifyMethodFragment fragment, String phone, VerifyMethod verifyMethod,
                                   Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.phone = phone;
        this.verifyMethod = verifyMethod;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SendVerifyMethodRequest(this.fragment, this.phone, this.verifyMethod, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendVerifyMethodRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Making request
        RequestSettings.accountBaseUrl = this.fragment.getAccountViewModel().apiUrl;
        // The base URL is assigned just above, so this call reads the fragment's current URL
        // rather than whatever the last request left in the shared field.
        AccountApi accountApi = (AccountApi) ApiClientFactory.create(
                RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class,
                "create(...)");

        JsonObject out = new JsonObject();
        out.addProperty("phone", this.phone);
        // sender_id is the method's id as a string; getId() must not be null, since toString() is
        // called on it.
        out.addProperty("sender_id", this.verifyMethod.getId().toString());
        return accountApi.sendVerificationCode(out).execute();
    }

}
