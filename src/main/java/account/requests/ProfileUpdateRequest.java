package account.requests;

import api.AccountApi;

import app.compat.KotlinIntrinsics;

import continuations.ContinuationHandle;

import coroutines.TaskScope;

import forms.DownlineRepository;

import functions.Function2Callback;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

import results.UnitResult;

import tasks.SuspendTask;

/**
 * Sends profile answers already gathered by the question screen.
 */
public final class ProfileUpdateRequest extends SuspendTask implements Function2Callback {
    public final DownlineRepository $fields;
    public final AccountQuestionFragment fragment;
    public final String sessionId;

    public ProfileUpdateRequest(AccountQuestionFragment accountQuestionFragment, String str, DownlineRepository downlineRepository, ContinuationHandle continuation) {
        super(continuation);
        this.fragment = accountQuestionFragment;
        this.sessionId = str;
        this.$fields = downlineRepository;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new ProfileUpdateRequest(this.fragment, this.sessionId, this.$fields, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileUpdateRequest) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinIntrinsics.throwIfFailure(obj);
        String str = this.fragment.session().baseUrl;
        KotlinIntrinsics.checkParameterNotNull("<set-?>", str);
        // Sets the shared static client settings from this fragment's session before building the
        // client.
        com.bumptech.glide.c_2.a = str;
        com.bumptech.glide.c_2.b = this.sessionId;
        return ((AccountApi) ApiClientFactory.create(com.bumptech.glide.c_2.a, com.bumptech.glide.c_2.b, com.bumptech.glide.c_2.c,
                AccountApi.class, "create(...)")).updateProfile(this.$fields).execute();
    }
}
