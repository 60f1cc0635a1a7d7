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
    public final String $serviceName;
    public final HistoryViewModel this$0;

    public ProductFetchCoroutine(String str, HistoryViewModel productViewModel, Continuation continuation) {
        super(2, continuation);
        this.$serviceName = str;
        this.this$0 = productViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductFetchCoroutine(this.$serviceName, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProductFetchCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Reads the static that the prepaid and postpaid coroutines overwrite with the account
        // API address, so the client reflects whichever of those ran last.
        ProductApi productApi = (ProductApi) ApiClientFactory.create(RequestSettings.purchaseBaseUrl, this.$serviceName, true, ProductApi.class, "create(...)");
        HistoryViewModel productViewModel = this.this$0;
        Integer num = productViewModel.depositPage;
        // Throws if depositPage is null. It must be set before this coroutine runs.
        Intrinsics.checkNotNull(num);
        // The call is made and returned with no suspension point, so invokeSuspend completes in a
        // single step.
        return productApi.getDepositHistory(num, productViewModel.depositQuery).execute();
    }
}
