/*
 * Upgrades the account as a coroutine body that sends no request body. The view model's API URL
 * and the given session id are written to the shared RequestSettings. An AccountApi client is then
 * built from those fields, and the value from upgradeAccount().execute() is the coroutine's
 * result.
 */
package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

/**
 * Upgrades the account for the given session id.
 */
public final class AccountUpgradeRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountUpgradeFragment fragment;
    public final String sessionId;

    public AccountUpgradeRequest(AccountUpgradeFragment accountUpgradeFragment, String sessionId, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountUpgradeFragment;
        this.sessionId = sessionId;
    }

    /**
     * Makes a new instance bound to the continuation; the first argument is not kept.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountUpgradeRequest(this.fragment, this.sessionId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope only to fit create's signature.
        return ((AccountUpgradeRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // A null API URL throws here, before any shared setting is changed.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.accountBaseUrl = baseUrl;
        RequestSettings.accountAuthorization = this.sessionId;
        // The factory reads the static fields written just above, so those writes must stay first.
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, RequestSettings.acceptJson,
                AccountApi.class, "create(...)")).upgradeAccount().execute();
    }
}
