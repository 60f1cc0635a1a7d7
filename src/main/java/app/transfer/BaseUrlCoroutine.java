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
 * Coroutine body that makes one blocking API request for path at the current address.
 */
public final class BaseUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String path;

    public BaseUrlCoroutine(AccountViewModel sharedViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = sharedViewModel;
        this.path = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance carrying the same captured view model and path.
        return new BaseUrlCoroutine(sharedViewModel, path, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BaseUrlCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);

        String languageCode = sharedViewModel.apiUrl;
        // The address is stored globally before the client is built, so the request goes out with
        // that address.
        RequestSettings.transferBaseUrl = languageCode;

        // execute() blocks the thread, so this has to run off the main thread.
        return ((ApiService) ApiClientFactory.create(languageCode, path, true, ApiService.class, "create(...)")).getBanks().execute();
    }
}
