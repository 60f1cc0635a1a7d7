/*
 * Coroutine body run for a post id: it copies the auth view model's address and bearer header into
 * the shared downline request settings, builds a downline client from them with the JSON flag
 * passed as true, and returns the executed information request. create and invoke rebuild the
 * instance around a new continuation before invokeSuspend runs, so the activity and the id are the
 * only state carried between them.
 */
package app.main;

import http.ApiClientFactory;

import http.RequestSettings;
import app.ui.BaseActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import id.lanmerio.whitelabel.MainActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import api.DownlineApiService;

/**
 * Coroutine body that fetches the information post infoId after refreshing the shared address
 * setting.
 */
public final class InformationPostFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only its auth view model is used, for the address and the authorization header.
     */
    public final MainActivity activity;
    public final Number infoId;

    public InformationPostFetch(MainActivity activity, Number infoId, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.infoId = infoId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InformationPostFetch(activity, infoId, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((InformationPostFetch) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BaseActivity baseActivity = activity;
        String apiUrl = baseActivity.getAuthViewModel().apiUrl;
        // Throws on a null address, before any shared setting changes.
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // The shared address must be set before create, which reads it for the client.
        RequestSettings.downlineBaseUrl = apiUrl;
        // The header is rebuilt on each run from whatever token the auth view model holds at that
        // moment.
        RequestSettings.menuAuthorization = baseActivity.getAuthViewModel().authorization();
        DownlineApiService apiService = (DownlineApiService) ApiClientFactory.create(RequestSettings.downlineBaseUrl, RequestSettings.menuAuthorization, true, DownlineApiService.class, "create(...)");
        return apiService.getInformation(infoId).execute();
    }
}
