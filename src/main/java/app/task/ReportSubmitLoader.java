package app.task;

import app.compat.KotlinIntrinsics;

import lang.UnitResult;

import continuation.Continuation;

import coroutine.SuspendLambda;

import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.view.helper.ReportFragment;

import service.DownlineApiService;

import function.Function2Callback;

import request.DownlineRepository;

import scope.CoroutineScope;

import network.ApiClientFactory;

/**
 * Coroutine body that submits a report with the chosen category and the typed content.
 */
public final class ReportSubmitLoader extends SuspendLambda implements Function2Callback {
    public final String content;
    public final ReportFragment fragment;

    public ReportSubmitLoader(ReportFragment reportFragment, String str, Continuation continuation) {
        super(continuation);
        this.fragment = reportFragment;
        this.content = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSubmitLoader(this.fragment, this.content, continuation);
    }

    @Override // function.Function2Callback
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportSubmitLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinIntrinsics.throwOnFailure(obj);
        ReportFragment reportFragment = this.fragment;
        String baseUrl = reportFragment.getSession().baseUrl;
        KotlinIntrinsics.checkNotNullParameter("<set-?>", baseUrl);
        KotlinIntrinsics.apiUrl = baseUrl;
        // The session's authorization overwrites the shared static field before the client is
        // built, so it replaces any query stored there by ReportLoader.
        String authorization = KotlinIntrinsics.requestParam = reportFragment.getSession().authorization();
        DownlineApiService downlineApiService = (DownlineApiService) ApiClientFactory.create(KotlinIntrinsics.apiUrl, authorization, true, DownlineApiService.class, "create(...)");
        DownlineRepository downlineRepository = new DownlineRepository();
        Detail detail = reportFragment.detail;
        // With no category chosen, the fragment's detail is null and the category is sent as null;
        // nothing here blocks submission in that case.
        downlineRepository.put("category", detail != null ? detail.getKey() : null);
        downlineRepository.put("content", this.content);
        // Runs synchronously, so it must run off the main thread; the response is returned
        // unparsed.
        return downlineApiService.submitReport(downlineRepository).execute();
    }
}
