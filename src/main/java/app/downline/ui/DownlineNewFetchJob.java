package app.downline.ui;

import id.lanmerio.whitelabel.view.downline.DownlineNewFragment;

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
 * One-shot coroutine body that registers a new downline member for a fragment through the account
 * API.
 */
public final class DownlineNewFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownlineNewFragment fragment;
    public final JsonObject body;

    public DownlineNewFetchJob(DownlineNewFragment fragment, JsonObject body, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.body = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownlineNewFetchJob(this.fragment, this.body, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownlineNewFetchJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked first so a failure passed to this step is rethrown before
        // any request is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // The API address and authorization are written to shared static fields before the
        // client is built, so every later client built from them uses these values too.
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.fragment.getAccountViewModel().authorization();
        Object service = ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");
        // Returns whatever the executed call yields; the fragment supplies the API address and
        // authorization, the new member's name and phone are the request body.
        return ((AccountApi) service).registerDownline(this.body).execute();
    }
}
