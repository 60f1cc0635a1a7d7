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

/**
 * Coroutine body that fetches one page of withdrawals at the view model's current withdrawal page.
 */
public final class DownlineWithdrawalFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel sharedViewModel;
    public final String userToken;
    public final DownlineViewModel viewModel;

    public DownlineWithdrawalFetchJob(AccountViewModel accountViewModel, String str, DownlineViewModel downlineViewModel, Continuation continuation) {
        super(2, continuation);
        this.sharedViewModel = accountViewModel;
        this.userToken = str;
        this.viewModel = downlineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownlineWithdrawalFetchJob(this.sharedViewModel, this.userToken, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownlineWithdrawalFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.sharedViewModel.apiUrl;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Overwrites the shared static language and token fields, then builds the client from
        // them.
        RequestSettings.downlineBaseUrl = str;
        RequestSettings.downlineAuthorization = this.userToken;
        Object objCreate = ApiClientFactory.create(RequestSettings.downlineBaseUrl, RequestSettings.downlineAuthorization, true, DownlineApiService.class, "create(...)");
        Integer num = this.viewModel.withdrawalPage;
        // The withdrawal page is set by the load call before launch; a null page throws here.
        Intrinsics.checkNotNull(num);
        return ((DownlineApiService) objCreate).fetch("withdrawal", num).execute();
    }
}
