package app.transfer;

import http.ApiClientFactory;
import app.main.AccountViewModel;
import api.ApiService;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import http.RequestSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that fetches one page of "app" (sesama) history for the view model's current page
 * and type.
 */
public final class HistoryPageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String path;
    public final TransferViewModel viewModel;

    public HistoryPageLoadCoroutine(AccountViewModel accountViewModel, String str, TransferViewModel transferViewModel, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = accountViewModel;
        this.path = str;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String str = this.path;
        TransferViewModel transferViewModel = this.viewModel;
        return new HistoryPageLoadCoroutine(this.sharedViewModel, str, transferViewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HistoryPageLoadCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);

        String languageCode = sharedViewModel.apiUrl;
        // Sets the global address before the client is built, so the request uses it.
        RequestSettings.transferBaseUrl = languageCode;

        ApiService apiService = (ApiService) ApiClientFactory.create(languageCode, path, true, ApiService.class, "create(...)");
        TransferViewModel transferViewModel = viewModel;
        Integer num = transferViewModel.page;
        // A null page throws here, so the load methods must assign page before they launch this.
        Intrinsics.checkNotNull(num);
        // A blocking request, so it must run off the main thread.
        return apiService.getSesamaPage(num, transferViewModel.typeTransfer).execute();
    }
}
