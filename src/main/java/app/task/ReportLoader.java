/*
 * Coroutine body that loads the report categories. It stores the fragment's base URL and the
 * caller's authorization in the shared RequestSettings support fields, builds a DownlineApiService
 * client and returns the result of getReportCategories().execute(). invoke builds a fresh instance
 * through create, carrying the fragment and authorization, and runs the body once with Unit; the
 * body has no suspension point.
 */
package app.task;

import http.RequestSettings;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import id.lanmerio.whitelabel.view.helper.ReportFragment;

import api.DownlineApiService;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;

public final class ReportLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReportFragment fragment;
    /**
     * Given by the caller, not taken from the account view model as AboutAppLoader and
     * ReportSubmitLoader do.
     */
    public final String authorization;

    public ReportLoader(ReportFragment reportFragment, String authorization, Continuation continuation) {
        super(2, continuation);
        this.fragment = reportFragment;
        this.authorization = authorization;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportLoader(this.fragment, this.authorization, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // A null apiUrl throws here, before either shared field changes.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.supportBaseUrl = baseUrl;
        // The authorization is passed to the client and is also stored in the shared static
        // field, so later loaders reading that field receive it.
        RequestSettings.supportAuthorization = this.authorization;
        return ((DownlineApiService) ApiClientFactory.create(baseUrl, this.authorization, true, DownlineApiService.class, "create(...)")).getReportCategories().execute();
    }
}
