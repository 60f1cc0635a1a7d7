package app.transfer;

import http.ApiClientFactory;
import app.main.AccountViewModel;
import api.ApiService;
import kotlin.ResultKt;
import http.RequestSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that makes a blocking request for transfer banks at the current address.
 */
public final class BankTransfersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String authorization;

    public BankTransfersCoroutine(AccountViewModel sharedViewModel, String authorization, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = sharedViewModel;
        this.authorization = authorization;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance carrying the same captured view model and authorization.
        return new BankTransfersCoroutine(sharedViewModel, authorization, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Always runs a fresh instance from create, never this one.
        return ((BankTransfersCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume value is rethrown here, before the address is touched.
        ResultKt.throwOnFailure(value);

        String baseUrl = sharedViewModel.apiUrl;
        // The address is stored globally before the client is built, so the request goes out with
        // that address.
        RequestSettings.transferBaseUrl = baseUrl;

        // execute() blocks the thread, so this has to run off the main thread.
        return ((ApiService) ApiClientFactory.create(baseUrl, authorization, true, ApiService.class, "create(...)")).getBanks().execute();
    }
}
