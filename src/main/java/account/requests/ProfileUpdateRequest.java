package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.JsonObject;

import functions.Function2Callback;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

import kotlin.Unit;

import tasks.SuspendTask;

/**
 * Sends profile answers already gathered by the question screen.
 */
public final class ProfileUpdateRequest extends SuspendTask implements Function2Callback {
    public final JsonObject $fields;
    public final AccountQuestionFragment fragment;
    public final String sessionId;

    public ProfileUpdateRequest(AccountQuestionFragment accountQuestionFragment, String str, JsonObject body, Continuation continuation) {
        super(continuation);
        this.fragment = accountQuestionFragment;
        this.sessionId = str;
        this.$fields = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileUpdateRequest(this.fragment, this.sessionId, this.$fields, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileUpdateRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getAccountViewModel().languageCode;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Sets the shared static client settings from this fragment's session before building the
        // client.
        com.bumptech.glide.c_2.a = str;
        com.bumptech.glide.c_2.b = this.sessionId;
        return ((AccountApi) ApiClientFactory.create(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c,
                AccountApi.class, "create(...)")).updateProfile(this.$fields).execute();
    }
}
