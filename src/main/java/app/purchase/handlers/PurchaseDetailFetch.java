package app.purchase.handlers;

import http.ApiClientFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.bumptech.glide.d_2;
import kotlin.coroutines.Continuation;
import coroutine.SuspendLambdaBase;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import api.ApiService;
import functions.Function2Callback;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that fetches one prepaid transaction's detail for the purchase detail screen; the
 * fragment, path, PIN and invoice id are fixed per instance.
 */
public final class PurchaseDetailFetch extends SuspendLambdaBase implements Function2Callback {
    public final DetailPurchaseFragment fragment;
    public final String path;
    public final String pin;
    public final Number invoiceId;

    public PurchaseDetailFetch(DetailPurchaseFragment fragment, String path, String pin, Number invoiceId, Continuation completion) {
        super(completion);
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
        String apiUrl = fragment.getAccountViewModel().languageCode;
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // The session's API URL is stored in the shared static before the service is built, so
        // later readers of d_2.a see this base URL.
        d_2.a = apiUrl;
        Object service = ApiClientFactory.create(apiUrl, path, true, ApiService.class, "create(...)");
        // Runs the call synchronously; the raw response is the coroutine's result, with no status
        // check here.
        return ((ApiService) service).prabayarDetail(pin, invoiceId).execute();
    }
}
