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
 * Coroutine body that fetches one page of bank transfer history for the view model's current page
 * and type.
 */
public final class HistoryPagePrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String path;
    public final TransferViewModel viewModel;

    public HistoryPagePrefetchCoroutine(AccountViewModel accountViewModel, String str, TransferViewModel transferViewModel, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = accountViewModel;
        this.path = str;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String str = this.path;
        TransferViewModel transferViewModel = this.viewModel;
        // The new instance keeps the same view model, so it reads that model's page at the moment
        // it runs.
        return new HistoryPagePrefetchCoroutine(this.sharedViewModel, str, transferViewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HistoryPagePrefetchCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
        // page must already be set, which the load methods do before launching; a null page throws
        // here.
        Intrinsics.checkNotNull(num);
        // A blocking call that reads page and typeTransfer as they are at this moment, not as they
        // were at launch.
        return apiService.getBankPage(num, transferViewModel.typeTransfer).execute();
    }
}
