package app.purchase.handlers;

import http.ApiClientFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import http.RequestSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that fetches one purchase transaction's detail for the purchase detail screen; the
 * fragment, authorization, type and transaction id are fixed per instance.
 */
public final class PurchaseDetailFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailPurchaseFragment fragment;
    public final String authorization;
    public final String type;
    public final Number id;

    public PurchaseDetailFetch(DetailPurchaseFragment fragment, String authorization, String type, Number id, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.authorization = authorization;
        this.type = type;
        this.id = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, so the captured
        // arguments carry over unchanged.
        return new PurchaseDetailFetch(fragment, authorization, type, id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PurchaseDetailFetch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String apiUrl = fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // The session's API URL is stored in the shared static before the service is built, so
        // later readers of RequestSettings.purchaseBaseUrl see this base URL.
        RequestSettings.purchaseBaseUrl = apiUrl;
        Object service = ApiClientFactory.create(apiUrl, authorization, true, ApiService.class, "create(...)");
        // Runs the call synchronously; the raw response is the coroutine's result, with no status
        // check here.
        return ((ApiService) service).getTransaction(type, id).execute();
    }
}
