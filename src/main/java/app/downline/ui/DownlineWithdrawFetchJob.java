/*
 * Coroutine body that sends a JSON body to the account API's commission withdrawal call and
 * returns the executed response. The API address comes from the fragment's account view model.
 */
package app.downline.ui;

import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;

import http.ApiClientFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonObject;
import kotlin.Unit;
import api.AccountApi;
import http.RequestSettings;

/**
 * One-shot coroutine body that sends a commission withdrawal for a fragment, authorizing with a
 * token given by the caller rather than the fragment's own authorization.
 */
public final class DownlineWithdrawFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownlineWithdrawFragment fragment;
    public final String userToken;
    /**
     * The request body, passed unchanged to withdrawCommission.
     */
    public final JsonObject body;

    public DownlineWithdrawFetchJob(DownlineWithdrawFragment fragment, String userToken, JsonObject body, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.userToken = userToken;
        this.body = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the fragment, token and body onto a new instance tied to the given continuation.
        return new DownlineWithdrawFetchJob(this.fragment, this.userToken, this.body, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once, with Unit as input; the scope is only cast.
        return ((DownlineWithdrawFetchJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before any static field is changed.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // DownlineNewFetchJob also writes these static fields, so this call overwrites whatever
        // address and token an earlier account call left there.
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.userToken;
        Object service = ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");
        // The body never suspends, and the executed response is returned as the coroutine's
        // result.
        return ((AccountApi) service).withdrawCommission(this.body).execute();
    }
}
