/*
 * Coroutine body that sends a report. It stores the fragment's base URL and session authorization
 * in the shared RequestSettings support fields and builds a DownlineApiService client. It then
 * posts a JSON body holding the selected category key and the text given to the constructor. The
 * result of submitReport(body).execute() is the coroutine's result, and invoke runs the body once
 * with Unit through a fresh instance from create.
 */
package app.task;

import http.RequestSettings;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.view.helper.ReportFragment;

import api.DownlineApiService;

import kotlin.jvm.functions.Function2;

import com.google.gson.JsonObject;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;

public final class ReportSubmitLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The report text, placed under "content"; create copies it into each new instance.
     */
    public final String content;
    public final ReportFragment fragment;

    public ReportSubmitLoader(ReportFragment reportFragment, String content, Continuation continuation) {
        super(2, continuation);
        this.fragment = reportFragment;
        this.content = content;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSubmitLoader(this.fragment, this.content, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportSubmitLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ReportFragment reportFragment = this.fragment;
        String baseUrl = reportFragment.getAccountViewModel().apiUrl;
        // A null apiUrl throws here, before any shared field changes.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.supportBaseUrl = baseUrl;
        // The session's authorization overwrites the shared static field before the client is
        // built, so it replaces any authorization stored there by ReportLoader.
        String authorization = RequestSettings.supportAuthorization = reportFragment.getAccountViewModel().authorization();
        DownlineApiService downlineApiService = (DownlineApiService) ApiClientFactory.create(RequestSettings.supportBaseUrl, authorization, true, DownlineApiService.class, "create(...)");
        JsonObject body = new JsonObject();
        // Read when the body runs, so the category is whichever one the fragment holds at that
        // moment, not at construction.
        Detail detail = reportFragment.detail;
        // With no detail selected the key is null, and Gson stores a null value as JSON null
        // rather than leaving the property out.
        body.addProperty("category", detail != null ? detail.getKey() : null);
        body.addProperty("content", this.content);
        return downlineApiService.submitReport(body).execute();
    }
}
