package account.requests;

import api.DownlineApiService;

import http.RequestSettings;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.ViewModelFragment;

/**
 * Requests the upgrade prices, authorised with the session's own token instead of a session id
 * passed in.
 */
public final class UpgradePricesRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountUpgradeFragment fragment;

    /**
     * Callers pass a null continuation and call invokeSuspend directly.
     */
    public UpgradePricesRequest(AccountUpgradeFragment accountUpgradeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountUpgradeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpgradePricesRequest(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpgradePricesRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ViewModelFragment host = this.fragment;
        String baseUrl = host.getAccountViewModel().apiUrl;
        // Throws if the view model has no apiUrl, before any setting is written.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // Uses the upgrade fields of RequestSettings rather than the ones the other tasks share, so
        // this does not touch their settings.
        RequestSettings.upgradeBaseUrl = baseUrl;
        // The token is both stored and passed on. execute() below blocks, so this must run off the
        // main thread. The raw Response is returned, error statuses included.
        String token = RequestSettings.upgradeAuthorization = host.getAccountViewModel().authorization();
        // The third argument is true here, unlike the shared flag the other requests use.
        return ((DownlineApiService) ApiClientFactory.create(RequestSettings.upgradeBaseUrl, token, true, DownlineApiService.class, "create(...)")).getUpgradePrices().execute();
    }
}
