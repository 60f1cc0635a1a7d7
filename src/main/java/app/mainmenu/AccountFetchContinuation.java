package app.mainmenu;

import kotlinx.coroutines.CoroutineScope;

import http.ApiClientFactory;
import app.compat.KotlinIntrinsics;
import app.main.AccountViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import suspension.SuspendBlock;
import api.DownlineApiService;
import functions.Function2Callback;

public final class AccountFetchContinuation extends SuspendBlock implements Function2Callback {
    public AccountFetchContinuation(AccountViewModel account, String key, Continuation continuation) {
        super(continuation);
        this.repository = account;
        this.key = key;
    }

    // REFERENCED VARIABLES
    public final AccountViewModel repository;
    public final String key;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountFetchContinuation(repository, key, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh copy bound to the given continuation, then runs it with
        // the unit value.
        return ((AccountFetchContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        String languageCode = repository.languageCode;
        Intrinsics.checkNotNullParameter(languageCode, "<set-?>");
        // The language and key are stored globally before the client is built, so every later
        // request shares them.
        KotlinIntrinsics.apiLanguage = languageCode;
        KotlinIntrinsics.apiKey = key;
        boolean z = true;

        Object objCreate = ApiClientFactory.create(languageCode, key, z, DownlineApiService.class, "create(...)");
        DownlineApiService downlineApiService = (DownlineApiService) objCreate;
        // The call runs synchronously, so the response or the network exception is what this block
        // returns.
        return downlineApiService.fetchAccount().execute();
    }
}
