package http;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service for the API: every request carries the Authorization value, and a JSON
 * Accept header when json is true. The callers reach it under several method names; checkMessage is
 * the null-check message of the call. It also holds the small helpers the same callers use.
 */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    public static <T> T create(String baseUrl, String authorization, boolean json, Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (authorization != null) request.header("Authorization", authorization);
            if (json) request.header("Accept", "application/json");
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(new ApiCall.Adapter())
                .addConverterFactory(GsonConverterFactory.create()).build().create(service);
    }

    public static <T> T create(String baseUrl, String authorization, boolean json, Class<T> service, String checkMessage) {
        T api = create(baseUrl, authorization, json, service);
        Intrinsics.checkNotNullExpressionValue(api, checkMessage);
        return api;
    }

    public static <T> T createService(String baseUrl, String authorization, boolean json, Class<T> service, String checkMessage) {
        return create(baseUrl, authorization, json, service, checkMessage);
    }

    public static <T> T createApi(String baseUrl, String authorization, boolean json, Class<T> service, String checkMessage) {
        return create(baseUrl, authorization, json, service, checkMessage);
    }

    public static <T> T createClient(String baseUrl, String authorization, boolean json, Class<T> service, String checkMessage) {
        return create(baseUrl, authorization, json, service, checkMessage);
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String buildUrl(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    public static CreationExtras activityCreationExtras(Fragment fragment, String checkMessage) {
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, checkMessage);
        return extras;
    }

    public static CreationExtras requireActivityCreationExtras(Fragment fragment, String checkMessage) {
        return activityCreationExtras(fragment, checkMessage);
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String checkMessage) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, checkMessage);
        return factory;
    }

    public static ViewModelStore activityViewModelStore(Fragment fragment, String checkMessage) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, checkMessage);
        return store;
    }
}
