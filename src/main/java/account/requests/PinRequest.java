package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.JsonObject;

import functions.Function2Callback;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountPinFragment;

import kotlin.Unit;

import tasks.SuspendTask;

/**
 * Sends PIN form fields that the caller has already built, passing them through unchanged.
 */
public final class PinRequest extends SuspendTask implements Function2Callback {
    public final JsonObject $fields;
    public final AccountPinFragment fragment;
    public final String sessionId;

    public PinRequest(AccountPinFragment accountPinFragment, String str, JsonObject body, Continuation continuation) {
        super(continuation);
        this.fragment = accountPinFragment;
        this.sessionId = str;
        this.$fields = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PinRequest(this.fragment, this.sessionId, this.$fields, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getAccountViewModel().languageCode;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // The URL comes from the session while the token comes from the caller, so the two can
        // disagree after a re-login.
        com.bumptech.glide.c_2.a = str;
        com.bumptech.glide.c_2.b = this.sessionId;
        return ((AccountApi) ApiClientFactory.create(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c,
                AccountApi.class, "create(...)")).updatePin(this.$fields).execute();
    }
}
