/*
 * Coroutine body that looks up a customer for a Pascabayar product. It sets the shared
 * RequestSettings.purchaseBaseUrl to the account's API URL and builds an ApiService client with
 * the given authorization. It then posts the typed customer number with the product id and returns
 * the response of the synchronous call. create copies the four captured values into a new instance
 * for each continuation, and invoke runs that copy's body straight away.
 */
package app.purchase.handlers;

import com.google.android.material.textfield.TextInputEditText;

import http.ApiClientFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import http.RequestSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import api.ApiService;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonObject;
import kotlinx.coroutines.CoroutineScope;

public final class PascabayarCustomerFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePascabayarFragment fragment;
    public final String authorization;
    public final TextInputEditText customerInput;
    public final Pascabayar pascabayar;

    public PascabayarCustomerFetch(PurchasePascabayarFragment fragment, String authorization, TextInputEditText customerInput, Pascabayar pascabayar, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.authorization = authorization;
        this.customerInput = customerInput;
        this.pascabayar = pascabayar;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PascabayarCustomerFetch(fragment, authorization, customerInput, pascabayar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its arguments to CoroutineScope and Continuation, so callers must pass
        // those types.
        return ((PascabayarCustomerFetch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the value passed in is a failure result. On a normal start
        // the value is Unit and this passes.
        ResultKt.throwOnFailure(obj);
        String apiUrl = fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // The URL goes into a static field, so later reads of RequestSettings.purchaseBaseUrl see
        // it until another fetch overwrites it.
        RequestSettings.purchaseBaseUrl = apiUrl;
        Object service = ApiClientFactory.create(apiUrl, authorization, true, ApiService.class, "create(...)");
        JsonObject body = new JsonObject();
        // String.valueOf turns a null getText() into the text "null" instead of failing.
        body.addProperty("no_pelanggan", String.valueOf(customerInput.getText()));
        Pascabayar pascabayar = this.pascabayar;
        // With no Pascabayar product, product_id is still added, with a null value.
        body.addProperty("product_id", pascabayar != null ? pascabayar.getId() : null);
        // execute() runs the request synchronously inside this body, and its response becomes the
        // coroutine's result.
        return ((ApiService) service).pascabayarCustomer(body).execute();
    }
}
