/*
 * Coroutine job that submits a new deposit request. invokeSuspend writes the account's apiUrl to
 * the shared RequestSettings.purchaseBaseUrl and builds an ApiService with the token. It then
 * posts a JSON body made from the fragment's selected bank and the entered nominal. The bank is
 * read from the fragment when the job runs, not when it is created.
 */
package app.deposit;

import api.ApiService;

import http.ApiClientFactory;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function2;

import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import util.AppUtils;
import http.RequestSettings;

public final class PaymentSubmitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DepositFeatureFragment fragment;
    public final String token;
    public final String nominal;

    public PaymentSubmitJob(DepositFeatureFragment fragment, String token, String nominal, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = token;
        this.nominal = nominal;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies only the fragment, token and nominal; the bank is not captured.
        return new PaymentSubmitJob(this.fragment, this.token, this.nominal, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh copy made by create.
        return ((PaymentSubmitJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DepositFeatureFragment fragment = this.fragment;
        String baseUrl = fragment.getAccountViewModel().apiUrl;
        // Throws if apiUrl is null, before the static base URL is overwritten.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.purchaseBaseUrl = baseUrl;
        ApiService apiService = (ApiService) ApiClientFactory.create(baseUrl, this.token, true, ApiService.class, "create(...)");
        // The body has four keys: payment_id, type_payment, vendor_payment and nominal.
        JsonObject body = new JsonObject();
        Bank bank = fragment.bank;
        // With no bank selected, each of the three bank keys is still written, as a JSON null.
        body.addProperty("payment_id", bank != null ? bank.getPayment_id() : null);
        Bank bank2 = fragment.bank;
        body.addProperty("type_payment", bank2 != null ? bank2.getType_payment() : null);
        Bank bank3 = fragment.bank;
        body.addProperty("vendor_payment", bank3 != null ? bank3.getVendor_payment() : null);
        // The typed nominal text goes through AppUtils.normalizeRupiah before it is sent.
        body.addProperty("nominal", AppUtils.normalizeRupiah(this.nominal));
        // Blocks on the call via execute() and returns its result as the coroutine value.
        return apiService.submitDeposit(body).execute();
    }
}
