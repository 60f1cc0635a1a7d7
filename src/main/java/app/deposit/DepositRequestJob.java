/*
 * Coroutine job that fetches one deposit. create copies the fragment, token, id and type into a
 * fresh instance. invokeSuspend then takes the account's apiUrl, stores it in the shared static
 * RequestSettings.purchaseBaseUrl, builds an ApiService for that URL and token, and returns the
 * result of a blocking getDeposit call.
 */
package app.deposit;

import api.ApiService;

import http.ApiClientFactory;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import http.RequestSettings;

/**
 * Coroutine body that loads the deposit of the given id and payment type.
 */
public final class DepositRequestJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DepositDetailFragment fragment;
    public final String token;
    public final Number id;
    public final String type;

    public DepositRequestJob(DepositDetailFragment fragment, String token, Number id, String type, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.fragment = fragment;
        this.token = token;
        this.id = id;
        this.type = type;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DepositRequestJob(this.fragment, this.token, this.id, this.type, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new copy made by create, so one job object can be started more than
        // once without sharing run state.
        return ((DepositRequestJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // apiUrl is used as the API base URL here, and must be non-null or the check throws.
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.purchaseBaseUrl = baseUrl;
        ApiService apiService = (ApiService) ApiClientFactory.create(baseUrl, this.token, true, ApiService.class, "create(...)");
        Locale locale = Locale.ROOT;
        // Lowercased with Locale.ROOT, so "BANK" becomes "bank"; a null type throws here, before
        // any request is made.
        String lowerType = this.type.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // There is no suspension point: execute blocks the running thread, and its return value
        // becomes the coroutine's result.
        return apiService.getDeposit(this.id, lowerType).execute();
    }
}
