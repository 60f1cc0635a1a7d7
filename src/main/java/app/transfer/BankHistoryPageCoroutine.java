/*
 * Runs one request for a page of bank transfer history as a coroutine body. The shared view model
 * supplies the API address, which is also stored in RequestSettings before a client is built. The
 * transfer view model supplies the page number and typeTransfer. The result of the blocking call
 * is returned as the coroutine's result.
 */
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

public final class BankHistoryPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String authorization;
    public final TransferViewModel viewModel;

    public BankHistoryPageCoroutine(AccountViewModel accountViewModel, String authorization, TransferViewModel transferViewModel, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = accountViewModel;
        this.authorization = authorization;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds the per-run instance that the coroutine machinery resumes, copying the captured
        // values into it.
        return new BankHistoryPageCoroutine(this.sharedViewModel, this.authorization, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BankHistoryPageCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If the coroutine was resumed with a failure, this rethrows it before any request is
        // made.
        ResultKt.throwOnFailure(value);

        String baseUrl = sharedViewModel.apiUrl;
        // Sets the global address before the client is built, so the request uses it.
        RequestSettings.transferBaseUrl = baseUrl;

        ApiService apiService = (ApiService) ApiClientFactory.create(baseUrl, authorization, true, ApiService.class, "create(...)");
        TransferViewModel transferViewModel = viewModel;
        Integer page = transferViewModel.page;
        // Throws NullPointerException when page is null; loadBankPage and loadSesamaPage always
        // store a non-null page before they launch.
        Intrinsics.checkNotNull(page);
        return apiService.getBankPage(page, transferViewModel.typeTransfer).execute();
    }
}
