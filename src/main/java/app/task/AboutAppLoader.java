/*
 * Coroutine body that fetches the about-app content. It reads the base URL and authorization from
 * the fragment's account view model and stores both in the shared RequestSettings support fields.
 * It then builds a DownlineApiService client and returns the result of getAboutApp().execute().
 * invoke makes a fresh instance through create and runs invokeSuspend once with Unit; the body has
 * no suspension point.
 */
package app.task;

import http.RequestSettings;

import app.ui.ViewModelFragment;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import id.lanmerio.whitelabel.view.helper.AboutAppFragment;

import api.DownlineApiService;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;

public final class AboutAppLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AboutAppFragment fragment;

    public AboutAppLoader(AboutAppFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AboutAppLoader(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AboutAppLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine is resumed with one; invoke passes Unit, which
        // does not throw here.
        ResultKt.throwOnFailure(obj);
        ViewModelFragment viewModelFragment = this.fragment;
        String baseUrl = viewModelFragment.getAccountViewModel().apiUrl;
        // Throws before the shared field is written if apiUrl is null, so the field never receives
        // a null from this line.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.supportBaseUrl = baseUrl;
        String authorization = RequestSettings.supportAuthorization = viewModelFragment.getAccountViewModel().authorization();
        // The base URL is read back from the static field, so the client gets whatever value that
        // field holds at this moment.
        DownlineApiService downlineApiService = (DownlineApiService) ApiClientFactory.create(RequestSettings.supportBaseUrl, authorization, true, DownlineApiService.class, "create(...)");
        return downlineApiService.getAboutApp().execute();
    }
}
