/*
 * Coroutine body that fetches the contact-us content through DownlineApiService, using the base
 * URL and authorization from the fragment's account view model and returning the result of
 * getContactUs().execute(). The base URL is also stored in the shared
 * RequestSettings.supportBaseUrl field. The authorization goes only to the client, leaving
 * RequestSettings.supportAuthorization as it was.
 */
package app.task;

import http.RequestSettings;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import id.lanmerio.whitelabel.view.helper.ContactUsFragment;

import api.DownlineApiService;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;

public final class ContactUsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContactUsFragment fragment;

    public ContactUsLoader(ContactUsFragment contactUsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = contactUsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContactUsLoader(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope and binds a new instance to the continuation; invokeSuspend
        // then runs once with Unit.
        return ((ContactUsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContactUsFragment contactUsFragment = this.fragment;
        String baseUrl = contactUsFragment.getAccountViewModel().apiUrl;
        // A null apiUrl throws here, leaving supportBaseUrl unchanged.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.supportBaseUrl = baseUrl;
        // The authorization comes from this session, as in the sibling loaders.
        return ((DownlineApiService) ApiClientFactory.create(baseUrl, contactUsFragment.getAccountViewModel().authorization(), true, DownlineApiService.class, "create(...)")).getContactUs().execute();
    }
}
