/*
 * Coroutine body that fetches the "withdrawal" list page named by the view model's withdrawalPage.
 * It takes the API address from the shared account view model and the token from the caller,
 * builds a DownlineApiService from them, and returns the result of executing the request.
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

public final class DownlineWithdrawalFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String userToken;
    public final DownlineViewModel viewModel;

    public DownlineWithdrawalFetchJob(AccountViewModel sharedViewModel, String userToken, DownlineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = sharedViewModel;
        this.userToken = userToken;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance carrying the same account view model, token and view model,
        // bound to the new continuation.
        return new DownlineWithdrawalFetchJob(this.sharedViewModel, this.userToken, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Only casts the scope, then runs the body immediately with Unit as its input.
        return ((DownlineWithdrawalFetchJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the shared fields are written.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.sharedViewModel.apiUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // Overwrites the shared static address and token fields, then builds the client from
        // them.
        RequestSettings.downlineBaseUrl = baseUrl;
        RequestSettings.downlineAuthorization = this.userToken;
        Object service = ApiClientFactory.create(RequestSettings.downlineBaseUrl, RequestSettings.downlineAuthorization, true, DownlineApiService.class, "create(...)");
        Integer page = this.viewModel.withdrawalPage;
        // withdrawalPage is read when the body runs; a null value throws NullPointerException
        // before any request is made.
        Intrinsics.checkNotNull(page);
        // The body has no suspension points, so the executed response is returned as the
        // coroutine's result.
        return ((DownlineApiService) service).fetchDownlineList("withdrawal", page).execute();
    }
}
