package app.task;

import app.compat.KotlinIntrinsics;

import lang.UnitResult;

import continuation.Continuation;

import coroutine.SuspendLambda;

import id.lanmerio.whitelabel.view.helper.ContactUsFragment;

import service.DownlineApiService;

import function.Function2Callback;

import scope.CoroutineScope;

import network.ApiClientFactory;

/**
 * Coroutine body that loads contact-us data through the downline API.
 */
public final class ContactUsLoader extends SuspendLambda implements Function2Callback {
    public final ContactUsFragment fragment;

    public ContactUsLoader(ContactUsFragment contactUsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = contactUsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContactUsLoader(this.fragment, continuation);
    }

    @Override // function.Function2Callback
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactUsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinIntrinsics.throwOnFailure(obj);
        ContactUsFragment contactUsFragment = this.fragment;
        String str = contactUsFragment.getSession().baseUrl;
        KotlinIntrinsics.checkNotNullParameter("<set-?>", str);
        KotlinIntrinsics.apiUrl = str;
        // The authorization comes from the shared static field rather than this session, so it
        // holds whatever value a previous loader stored there, or null if none has run.
        return ((DownlineApiService) ApiClientFactory.create(str, KotlinIntrinsics.requestParam, true, DownlineApiService.class, "create(...)")).getContactUs().execute();
    }
}
