/*
 * Coroutine body that writes the fragment's base URL and a caller-supplied authorization into the
 * shared RequestSettings account fields. It then builds an AccountApi client from those fields and
 * returns the result of getAccount().execute(). Unlike the support loaders, it passes
 * RequestSettings.acceptJson as the client flag instead of a fixed true. invoke builds a fresh
 * instance through create and runs the body once with Unit.
 */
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
 * Coroutine body that loads the account again for the error page's retry, with the fragment's
 * base URL and the given authorization.
 */
public final class PageErrorLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageErrorFragment fragment;
    /**
     * Supplied by the caller rather than read from the view model; create carries it into each new
     * instance.
     */
    public final String authorization;

    public PageErrorLoader(PageErrorFragment pageErrorFragment, String authorization, Continuation continuation) {
        super(2, continuation);
        this.fragment = pageErrorFragment;
        this.authorization = authorization;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageErrorLoader(this.fragment, this.authorization, continuation);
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
        // A null apiUrl has already thrown on the line above, so neither account field changes in
        // that case.
        RequestSettings.accountBaseUrl = baseUrl;
        // Both fields are written before the client is created, because the create call below
        // reads them back.
        RequestSettings.accountAuthorization = this.authorization;
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)")).getAccount().execute();
    }
}
