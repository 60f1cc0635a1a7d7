package app.history;

import api.ProductApi;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import http.ApiClientFactory;

import kotlinx.coroutines.CoroutineScope;
import http.RequestSettings;

public final class ProductFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String authorization;
    public final HistoryViewModel historyViewModel;

    public ProductFetchCoroutine(String authorization, HistoryViewModel historyViewModel, Continuation continuation) {
        super(2, continuation);
        this.authorization = authorization;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductFetchCoroutine(this.authorization, this.historyViewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProductFetchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Reads the static that DepositHistoryLoader and PrepaidProductCoroutine and PostpaidProductCoroutine set to the
        // API address, so the client reflects whichever of those ran last.
        ProductApi productApi = (ProductApi) ApiClientFactory.create(RequestSettings.purchaseBaseUrl, this.authorization, true, ProductApi.class, "create(...)");
        Integer page = this.historyViewModel.depositPage;
        // Throws if depositPage is null. It must be set before this coroutine runs.
        Intrinsics.checkNotNull(page);
        // The call is made and returned with no suspension point, so invokeSuspend completes in a
        // single step.
        return productApi.getDepositHistory(page, this.historyViewModel.depositQuery).execute();
    }
}
