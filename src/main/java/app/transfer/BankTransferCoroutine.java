/*
 * Sends a bank transfer inquiry for an account number and an amount, as a coroutine body. The
 * fragment supplies the API address through its account view model, along with the bank the user
 * chose. The address is stored in RequestSettings before the client is built. The request body is
 * a JSON object holding the account number, product id and amount, and the blocking response is
 * returned as the coroutine's result.
 */
package app.transfer;

import http.ApiClientFactory;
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

public final class BankTransferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The fragment is read when the body runs, so the inquiry uses whichever bank was picked up to
     * that moment.
     */
    public final TransferBankFragment fragment;
    public final String authorization;
    public final String accountNumber;
    public final String amount;

    public BankTransferCoroutine(TransferBankFragment transferBankFragment, String authorization, String accountNumber, String amount, Continuation continuation) {
        super(2, continuation);
        this.fragment = transferBankFragment;
        this.authorization = authorization;
        this.accountNumber = accountNumber;
        this.amount = amount;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BankTransferCoroutine(fragment, authorization, accountNumber, amount, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BankTransferCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failure passed in on resume is rethrown here, before any request is made.
        ResultKt.throwOnFailure(value);
        TransferBankFragment transferBankFragment = fragment;
        String baseUrl = transferBankFragment.getAccountViewModel().apiUrl;
        // Sets the global address before the client is built, so the request uses it.
        RequestSettings.transferBaseUrl = baseUrl;

        ApiService apiService = (ApiService) ApiClientFactory.create(baseUrl, authorization, true, ApiService.class, "create(...)");
        JsonObject body = new JsonObject();
        body.addProperty("no_rekening", accountNumber);
        BankTransfer transfer = transferBankFragment.bankTransfer;
        // When no bank has been picked, product_id is sent as JSON null rather than left out.
        body.addProperty("product_id", transfer != null ? transfer.getProduct_id() : null);
        body.addProperty("nominal", amount);
        return apiService.bankInquiry(body).execute();
    }
}
