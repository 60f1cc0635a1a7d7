/*
 * Coroutine job that loads the list of deposit methods. invokeSuspend reads apiUrl from the
 * captured AccountViewModel and writes it to the shared RequestSettings.purchaseBaseUrl. It then
 * builds an ApiService with the token and returns the result of a blocking getDepositMethods call.
 */
package app.deposit;

import api.ApiService;

import app.main.AccountViewModel;

import http.ApiClientFactory;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import http.RequestSettings;

public final class FeatureLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel viewModel;
    public final String token;

    public FeatureLoadJob(AccountViewModel accountViewModel, String token, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountViewModel;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FeatureLoadJob(this.viewModel, this.token, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy made by create, starting invokeSuspend with Unit.
        return ((FeatureLoadJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String baseUrl = this.viewModel.apiUrl;
        // A null apiUrl throws here, before the shared base URL is overwritten.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.purchaseBaseUrl = baseUrl;
        // execute runs synchronously, so the body completes in one invokeSuspend call.
        return ((ApiService) ApiClientFactory.create(baseUrl, this.token, true, ApiService.class, "create(...)")).getDepositMethods().execute();
    }
}
