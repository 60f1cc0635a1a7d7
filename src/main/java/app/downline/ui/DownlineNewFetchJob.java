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
 * One-shot coroutine body that fetches the downline list for a fragment through the account API.
 */
public final class DownlineNewFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownlineNewFragment fragment;
    public final JsonObject viewModel;

    public DownlineNewFetchJob(DownlineNewFragment downlineNewFragment, JsonObject downlineViewModel, Continuation continuation) {
        super(2, continuation);
        this.fragment = downlineNewFragment;
        this.viewModel = downlineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownlineNewFetchJob(this.fragment, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownlineNewFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked first so a failure passed to this step is rethrown before
        // any request is built.
        ResultKt.throwOnFailure(obj);
        DownlineNewFragment downlineNewFragment = this.fragment;
        String str = downlineNewFragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // The language code and authorization are written to shared static fields before the
        // client is built, so every later client built from them uses these values too.
        RequestSettings.accountBaseUrl = str;
        RequestSettings.accountAuthorization = downlineNewFragment.getAccountViewModel().authorization();
        Object create = ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");
        // Returns whatever the executed call yields; the fragment supplies the language and
        // authorization, the repository is passed as the request argument.
        return ((AccountApi) create).getDownline(this.viewModel).execute();
    }
}
