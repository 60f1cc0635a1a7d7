package app.downline.ui;

import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;

import http.ApiClientFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2Callback;
import lambdas.SuspendLambda;
import com.google.gson.JsonObject;
import kotlin.Unit;
import api.AccountApi;

/**
 * One-shot coroutine body that fetches withdrawals for a fragment, authorizing with a token given
 * by the caller rather than the fragment's own authorization.
 */
public final class DownlineWithdrawFetchJob extends SuspendLambda implements Function2Callback {
    public final DownlineWithdrawFragment fragment;
    public final String userToken;
    public final JsonObject viewModel;

    public DownlineWithdrawFetchJob(DownlineWithdrawFragment downlineWithdrawFragment, String str, JsonObject downlineViewModel, Continuation continuation) {
        super(continuation);
        this.fragment = downlineWithdrawFragment;
        this.userToken = str;
        this.viewModel = downlineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownlineWithdrawFetchJob(this.fragment, this.userToken, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownlineWithdrawFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getAccountViewModel().languageCode;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Writes shared static fields that the client is then built from; any concurrent job
        // reading them sees these values.
        com.bumptech.glide.c_2.a = str;
        // The caller's token replaces the stored authorization, so a null token is passed on
        // unchanged.
        com.bumptech.glide.c_2.b = this.userToken;
        Object create = ApiClientFactory.create(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c, AccountApi.class, "create(...)");
        return ((AccountApi) create).getWithdrawals(this.viewModel).execute();
    }
}
