/*
 * Coroutine body that fetches the home data from the menu API. create binds a copy of the account
 * view model and key to a new continuation, and invoke runs that copy's invokeSuspend with Unit.
 * The body records the address and key in RequestSettings and builds a DownlineApiService client
 * from them. It returns the executed fetchHome response. A failed resume value or a null apiUrl
 * throws first.
 */
package app.mainmenu;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;
import http.RequestSettings;
import app.main.AccountViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import api.DownlineApiService;
import kotlin.jvm.functions.Function2;

public final class HomeFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public HomeFetchContinuation(AccountViewModel account, String key, Continuation continuation) {
        super(2, continuation);
        this.account = account;
        this.key = key;
    }

    // REFERENCED VARIABLES
    public final AccountViewModel account;
    public final String key;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeFetchContinuation(account, key, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HomeFetchContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered on resume, so the request below is skipped.
        ResultKt.throwOnFailure(obj);

        String apiUrl = account.apiUrl;
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        // The address and key are stored globally before the client is built, so every later
        // request shares them.
        RequestSettings.menuBaseUrl = apiUrl;
        RequestSettings.menuAuthorization = key;

        Object service = ApiClientFactory.create(apiUrl, key, true, DownlineApiService.class, "create(...)");
        DownlineApiService downlineApiService = (DownlineApiService) service;
        return downlineApiService.fetchHome().execute();
    }
}
