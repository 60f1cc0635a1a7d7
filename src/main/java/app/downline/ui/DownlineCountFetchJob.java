/*
 * Coroutine body that fetches the "downline" list page named by the view model's downlinePage. It
 * points the downline client at the account's API address, using a token given by the caller, and
 * returns the result of executing that request.
 */
package app.downline.ui;

import http.ApiClientFactory;
import http.RequestSettings;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.main.AccountViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import api.DownlineApiService;

public final class DownlineCountFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String userToken;
    public final DownlineViewModel viewModel;

    public DownlineCountFetchJob(AccountViewModel sharedViewModel, String userToken, DownlineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = sharedViewModel;
        this.userToken = userToken;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that holds the same captured values and the new
        // continuation.
        return new DownlineCountFetchJob(this.sharedViewModel, this.userToken, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast. The body runs at once through invokeSuspend with Unit
        // as its input.
        return ((DownlineCountFetchJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any shared field is
        // touched.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.sharedViewModel.apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // Shared static address and token fields are set first, and the client is then built from
        // them.
        RequestSettings.downlineBaseUrl = baseUrl;
        RequestSettings.downlineAuthorization = this.userToken;
        Object service = ApiClientFactory.create(RequestSettings.downlineBaseUrl, RequestSettings.downlineAuthorization, true, DownlineApiService.class, "create(...)");
        Integer page = this.viewModel.downlinePage;
        // downlinePage must be set before this runs; a null page throws NullPointerException here,
        // before any request is sent.
        Intrinsics.checkNotNull(page);
        // The body never suspends, and the executed response object is returned as the coroutine's
        // result.
        return ((DownlineApiService) service).fetchDownlineList("downline", page).execute();
    }
}
