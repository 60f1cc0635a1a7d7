package app.task;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import id.lanmerio.whitelabel.view.helper.PageErrorFragment;

import api.AccountApi;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;
import http.RequestSettings;

/**
 * Coroutine body that loads the error page content using the fragment's base URL and the slug.
 */
public final class PageErrorLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageErrorFragment fragment;
    public final String slug;

    public PageErrorLoader(PageErrorFragment pageErrorFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = pageErrorFragment;
        this.slug = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageErrorLoader(this.fragment, this.slug, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PageErrorLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // These static fields are written before the client is built because create reads its
        // arguments back from them; the third argument is left as it stands.
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.slug;
        // Runs synchronously, so it must not be called on the main thread.
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)")).getPageError().execute();
    }
}
