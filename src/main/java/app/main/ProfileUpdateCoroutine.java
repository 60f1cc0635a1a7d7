package app.main;

import http.ApiClientFactory;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import coroutine.SuspendLambdaBase;

import functions.Function2Callback;

import com.google.gson.JsonObject;

import kotlin.Unit;

import api.AccountApi;

/**
 * Coroutine that sends a profile update with params as the request body.
 */
public final class ProfileUpdateCoroutine extends SuspendLambdaBase implements Function2Callback {
    public final AccountViewModel viewModel;
    public final JsonObject params;

    public ProfileUpdateCoroutine(AccountViewModel viewModel, JsonObject body, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
        this.params = body;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProfileUpdateCoroutine(viewModel, params, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProfileUpdateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String language = viewModel.languageCode;
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        // Only the language is refreshed; the key and third setting keep whatever an earlier
        // account load stored.
        com.bumptech.glide.c_2.a = language;
        AccountApi api = (AccountApi) ApiClientFactory.create(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c, AccountApi.class, "create(...)");
        // Synchronous call returning the raw response; failure handling is left to the caller.
        return api.updateProfile(params).execute();
    }
}
