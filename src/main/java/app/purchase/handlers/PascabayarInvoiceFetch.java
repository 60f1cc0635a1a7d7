/*
 * Coroutine body that submits a PIN and invoice id for a Pascabayar purchase. It sets the shared
 * base URL from the fragment's account, builds an ApiService client with the authorization, and
 * returns the pascabayarInvoice response from a synchronous call. create copies the four captured
 * values into a fresh instance per continuation, and invoke runs that instance at once.
 */
package app.purchase.handlers;

import http.ApiClientFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import http.RequestSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import api.ApiService;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonObject;
import kotlinx.coroutines.CoroutineScope;

public final class PascabayarInvoiceFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePascabayarFragment fragment;
    public final String authorization;
    public final String pin;
    public final Number invoiceId;

    public PascabayarInvoiceFetch(PurchasePascabayarFragment fragment, String authorization, String pin, Number invoiceId, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.authorization = authorization;
        this.pin = pin;
        this.invoiceId = invoiceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PascabayarInvoiceFetch(fragment, authorization, pin, invoiceId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PascabayarInvoiceFetch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String apiUrl = fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // Later reads of this static field see the URL used for this request until another fetch
        // replaces it.
        RequestSettings.purchaseBaseUrl = apiUrl;
        Object service = ApiClientFactory.create(apiUrl, authorization, true, ApiService.class, "create(...)");
        JsonObject body = new JsonObject();
        body.addProperty("pin", pin);
        // invoiceId is added as a JSON number, and a null id becomes a JSON null.
        body.addProperty("invoice", invoiceId);
        return ((ApiService) service).pascabayarInvoice(body).execute();
    }
}
