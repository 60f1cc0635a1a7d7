package account.requests;

import api.AccountApi;

import app.compat.KotlinIntrinsics;

import continuations.ContinuationHandle;

import coroutines.TaskScope;

import data.AccountRepository;

import functions.Function2Callback;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

import results.UnitResult;

import tasks.SuspendTask;

/**
 * Uploads a verification document built by the caller; the request body comes from that repository
 * object.
 */
public final class VerifyRequestUpload extends SuspendTask implements Function2Callback {
    public final AccountRepository document;
    public final VerifyRequestFragment fragment;
    public final String sessionId;

    public VerifyRequestUpload(VerifyRequestFragment verifyRequestFragment, String str, AccountRepository accountRepository, ContinuationHandle continuation) {
        super(continuation);
        this.fragment = verifyRequestFragment;
        this.sessionId = str;
        this.document = accountRepository;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new VerifyRequestUpload(this.fragment, this.sessionId, this.document, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifyRequestUpload) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinIntrinsics.throwIfFailure(obj);
        String str = this.fragment.session().baseUrl;
        KotlinIntrinsics.checkParameterNotNull("<set-?>", str);
        com.bumptech.glide.c_2.a = str;
        // Sets the third client flag to false before building, and it stays false for later
        // requests that do not reset it.
        com.bumptech.glide.c_2.c = false;
        com.bumptech.glide.c_2.b = this.sessionId;
        // execute blocks until the upload finishes, so this must run off the main thread.
        return ((AccountApi) ApiClientFactory.create(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c,
                AccountApi.class, "create(...)")).uploadVerification(this.document).execute();
    }
}
