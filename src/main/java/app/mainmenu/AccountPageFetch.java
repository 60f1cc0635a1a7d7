/*
 * Coroutine body that loads the account through AccountApi for an AccountFragment. The base
 * address comes from the fragment's account view model and the key from the caller. Both are
 * written to the account fields of RequestSettings, then read back from there, together with its
 * acceptJson flag, to build the client. The executed getAccount response is the result. create and
 * invoke only rebuild the instance for a new continuation and start it with Unit.
 */
package app.mainmenu;

import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import http.ApiClientFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import api.AccountApi;
import kotlin.jvm.functions.Function2;
import http.RequestSettings;

public final class AccountPageFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountFragment fragment;
    public final String key;

    public AccountPageFetch(AccountFragment fragment, String key, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountPageFetch(fragment, key, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AccountPageFetch) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String apiUrl = fragment.getAccountViewModel().apiUrl;
        // A null apiUrl throws here, before the shared settings are changed.
        Intrinsics.checkNotNullParameter(apiUrl, "<set-?>");
        RequestSettings.accountBaseUrl = apiUrl;
        RequestSettings.accountAuthorization = key;
        Object service = ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson, AccountApi.class, "create(...)");
        AccountApi accountApi = (AccountApi) service;
        return accountApi.getAccount().execute();
    }
}
