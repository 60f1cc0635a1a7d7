/*
 * Submits a bank transfer with its PIN, as a coroutine body. The account number, amount and PIN
 * come from one TransferBankRequest; the product id comes from the bank stored on the fragment.
 * The fragment's account view model supplies the API address, which is written to RequestSettings
 * before the client is built. The blocking submitTransfer response is the coroutine's result.
 */
package app.transfer;

import http.ApiClientFactory;
import app.transfer.TransferBankRequest;
import api.ApiService;
import kotlin.ResultKt;
import http.RequestSettings;
import com.google.gson.JsonObject;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BankTransferWithPinCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferBankFragment fragment;
    public final String authorization;
    /**
     * Supplies the account number, amount and PIN; every instance that create makes reuses this
     * same object.
     */
    public final TransferBankRequest request;

    public BankTransferWithPinCoroutine(TransferBankFragment transferBankFragment, String authorization, TransferBankRequest transferBankRequest, Continuation continuation) {
        super(2, continuation);
        this.fragment = transferBankFragment;
        this.authorization = authorization;
        this.request = transferBankRequest;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BankTransferWithPinCoroutine(fragment, this.authorization, this.request, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BankTransferWithPinCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failure delivered on resume is rethrown here instead of sending the transfer.
        ResultKt.throwOnFailure(value);
        TransferBankFragment transferBankFragment = fragment;
        String baseUrl = transferBankFragment.getAccountViewModel().apiUrl;
        // Sets the global address before the client is built, so the request uses it.
        RequestSettings.transferBaseUrl = baseUrl;

        ApiService apiService = (ApiService) ApiClientFactory.create(baseUrl, authorization, true, ApiService.class, "create(...)");
        JsonObject body = new JsonObject();
        TransferBankRequest transferBankRequest = request;
        body.addProperty("no_rekening", transferBankRequest.accountNumber);
        BankTransfer transfer = transferBankFragment.bankTransfer;
        // If no bank has been chosen, product_id is sent as JSON null.
        body.addProperty("product_id", transfer != null ? transfer.getProduct_id() : null);
        body.addProperty("nominal", transferBankRequest.amount);
        // The body holds the same three fields as the inquiry body, plus this pin field.
        body.addProperty("pin", transferBankRequest.pin);
        return apiService.submitTransfer(body).execute();
    }
}
