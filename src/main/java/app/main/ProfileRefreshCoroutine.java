package app.main;

import api.ApiClientFactory;

import app.compat.KotlinIntrinsics;
import app.ui.BaseActivity;

import concurrent.CoroutineScopeHandle;

import continuation.CoroutineContinuation;

import coroutine.SuspendLambdaBase;

import functions.Function2Callback;

import id.lanmerio.whitelabel.MainActivity;

import runtime.UnitResult;

import service.DownlineApiService;

/**
 * Coroutine body that fetches downline data for value after refreshing the shared language
 * setting.
 */
public final class ProfileRefreshCoroutine extends SuspendLambdaBase implements Function2Callback {
    public final MainActivity activity;
    public final Number value;

    public ProfileRefreshCoroutine(MainActivity activity, Number value, CoroutineContinuation completion) {
        super(completion);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {
        return new ProfileRefreshCoroutine(activity, value, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each invocation runs on a fresh copy built by create, so instances can be reused safely
        // across starts.
        return ((ProfileRefreshCoroutine) create((CoroutineScopeHandle) p0, (CoroutineContinuation) p1)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure before any request is made.
        KotlinIntrinsics.throwOnFailure(obj);
        BaseActivity baseActivity = activity;
        String language = baseActivity.getAuthViewModel().languageCode;
        KotlinIntrinsics.checkNotNullParameter("<set-?>", language);
        // The shared language must be set before createService, which reads it for the client.
        KotlinIntrinsics.languageCode = language;
        baseActivity.getAuthViewModel().authorization();
        DownlineApiService apiService = (DownlineApiService) ApiClientFactory.createService(KotlinIntrinsics.languageCode, KotlinIntrinsics.apiKey, true, DownlineApiService.class, "create(...)");
        // Runs the call synchronously on the coroutine's thread and returns the raw response.
        return apiService.getDownline(value).execute();
    }
}
