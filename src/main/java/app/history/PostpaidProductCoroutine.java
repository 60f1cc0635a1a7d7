package app.history;

import api.ProductApi;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.main.AccountViewModel;

import http.ApiClientFactory;

import kotlinx.coroutines.CoroutineScope;
import http.RequestSettings;

public final class PostpaidProductCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel $sharedViewModel;
    public final String $serviceName;
    public final HistoryViewModel this$0;

    public PostpaidProductCoroutine(AccountViewModel accountViewModel, String str, HistoryViewModel productViewModel, Continuation continuation) {
        super(2, continuation);
        this.$sharedViewModel = accountViewModel;
        this.$serviceName = str;
        this.this$0 = productViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostpaidProductCoroutine(this.$sharedViewModel, this.$serviceName, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PostpaidProductCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.$sharedViewModel.apiUrl;
        // Throws on a null language code before the shared static is touched, so a failed check
        // leaves the previous value in place.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // The shared static is written before the client is built, so the general product fetch
        // later builds its client with this same value.
        RequestSettings.purchaseBaseUrl = str;
        ProductApi productApi = (ProductApi) ApiClientFactory.create(str, this.$serviceName, true, ProductApi.class, "create(...)");
        HistoryViewModel productViewModel = this.this$0;
        Integer num = productViewModel.pascabayarPage;
        Intrinsics.checkNotNull(num);
        // The type string is fixed for this path. It throws if pascabayarPage is unset, so the load
        // call has to assign the id before launching.
        return productApi.getProductsByType("pascabayar", num, productViewModel.pascabayarQuery).execute();
    }
}
