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
    public final AccountViewModel session;
    public final String authorization;
    public final HistoryViewModel historyViewModel;

    public PostpaidProductCoroutine(AccountViewModel session, String authorization, HistoryViewModel historyViewModel, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.authorization = authorization;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostpaidProductCoroutine(this.session, this.authorization, this.historyViewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostpaidProductCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.session.apiUrl;
        // Throws on a null API address before the shared static is touched, so a failed check
        // leaves the previous value in place.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // The shared static is written before the client is built, so the deposit history fetch
        // later builds its client with this same value.
        RequestSettings.purchaseBaseUrl = baseUrl;
        ProductApi productApi = (ProductApi) ApiClientFactory.create(baseUrl, this.authorization, true, ProductApi.class, "create(...)");
        Integer page = this.historyViewModel.pascabayarPage;
        Intrinsics.checkNotNull(page);
        // The type string is fixed for this path. It throws if pascabayarPage is unset, so the load
        // call has to assign the page before launching.
        return productApi.getHistory("pascabayar", page, this.historyViewModel.pascabayarQuery).execute();
    }
}
