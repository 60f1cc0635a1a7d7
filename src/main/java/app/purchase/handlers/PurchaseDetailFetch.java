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
 * Coroutine body that fetches one prepaid transaction's detail for the purchase detail screen; the
 * fragment, path, PIN and invoice id are fixed per instance.
 */
public final class PurchaseDetailFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailPurchaseFragment fragment;
    public final String path;
    public final String pin;
    public final Number invoiceId;

    public PurchaseDetailFetch(DetailPurchaseFragment fragment, String path, String pin, Number invoiceId, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.path = path;
        this.pin = pin;
        this.invoiceId = invoiceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, so the captured
        // arguments carry over unchanged.
        return new PurchaseDetailFetch(fragment, path, pin, invoiceId, continuation);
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
        Object service = ApiClientFactory.create(apiUrl, path, true, ApiService.class, "create(...)");
        // Runs the call synchronously; the raw response is the coroutine's result, with no status
        // check here.
        return ((ApiService) service).getTransaction(pin, invoiceId).execute();
    }
}
