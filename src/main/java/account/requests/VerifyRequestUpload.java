/*
 * Uploads a verification document as a coroutine body. It stores the fragment's API URL and the
 * session id in the shared RequestSettings. It then builds an AccountApi client from those fields,
 * and from false in place of RequestSettings.acceptJson. The value of
 * uploadVerification(...).execute() becomes the coroutine's result, and nothing in the task
 * suspends.
 */
package account.requests;

import api.AccountApi;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.RequestBody;

import kotlin.jvm.functions.Function2;

import http.ApiClientFactory;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import http.RequestSettings;

/**
 * Uploads a verification document built by the caller; the request body comes from that multipart
 * object.
 */
public final class VerifyRequestUpload extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held by reference and handed to every copy made by create, so the same body object is sent
     * whichever instance runs.
     */
    public final RequestBody document;
    public final VerifyRequestFragment fragment;
    public final String sessionId;

    public VerifyRequestUpload(VerifyRequestFragment verifyRequestFragment, String sessionId, RequestBody document, Continuation continuation) {
        super(2, continuation);
        this.fragment = verifyRequestFragment;
        this.sessionId = sessionId;
        this.document = document;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds a new instance with the same fragment, session id and document to the
        // continuation; the first argument is ignored.
        return new VerifyRequestUpload(this.fragment, this.sessionId, this.document, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifyRequestUpload) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before the upload is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getAccountViewModel().apiUrl;
        // A null API URL throws here, before either shared field is changed.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        RequestSettings.accountBaseUrl = baseUrl;
        // The upload is built without the JSON Accept header; the shared flag stays as it is for
        // the requests that read it.
        RequestSettings.accountAuthorization = this.sessionId;
        // The URL and authorization are read back from the static fields written just above, so
        // those writes must come first.
        return ((AccountApi) ApiClientFactory.create(RequestSettings.accountBaseUrl, RequestSettings.accountAuthorization, false,
                AccountApi.class, "create(...)")).uploadVerification(this.document).execute();
    }
}
