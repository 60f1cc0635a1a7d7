package app.main;

import api.ApiClientFactory;

import app.compat.KotlinIntrinsics;

import concurrent.CoroutineScopeHandle;

import continuation.CoroutineContinuation;

import coroutine.SuspendLambdaBase;

import functions.Function2Callback;

import json.DownlineRepository;

import runtime.UnitResult;

import service.AccountApi;

/**
 * Coroutine that sends a profile update with params as the request body.
 */
public final class ProfileUpdateCoroutine extends SuspendLambdaBase implements Function2Callback {
    public final AccountViewModel viewModel;
    public final DownlineRepository params;

    public ProfileUpdateCoroutine(AccountViewModel viewModel, DownlineRepository downlineRepository, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
        this.params = downlineRepository;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new ProfileUpdateCoroutine(viewModel, params, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProfileUpdateCoroutine) create((CoroutineScopeHandle) scope, (CoroutineContinuation) completion)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        KotlinIntrinsics.throwOnFailure(result);
        String language = viewModel.languageCode;
        KotlinIntrinsics.checkNotNullParameter("<set-?>", language);
        // Only the language is refreshed; the key and third setting keep whatever an earlier
        // account load stored.
        com.bumptech.glide.c_2.a = language;
        AccountApi api = (AccountApi) ApiClientFactory.createService(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c, AccountApi.class, "create(...)");
        // Synchronous call returning the raw response; failure handling is left to the caller.
        return api.updateProfile(params).execute();
    }
}
