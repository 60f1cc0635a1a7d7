package http;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service for the API: every request carries the Authorization value, and a JSON
 * Accept header when json is true. checkMessage is the text of the null check on the service.
 */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    public static <T> T create(String baseUrl, String authorization, boolean json, Class<T> service) {
        // Each call builds its own client, with its own connection pool.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // header replaces any value already set. A null authorization sends no Authorization
            // header.
            if (authorization != null) request.header("Authorization", authorization);
            if (json) request.header("Accept", "application/json");
            return chain.proceed(request.build());
        }).build();
        // Retrofit requires baseUrl to end in '/' and throws IllegalArgumentException otherwise.
        // ApiCall.Adapter answers only ApiCall, so other return types fall through to the built-in
        // adapters.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(new ApiCall.Adapter())
                .addConverterFactory(GsonConverterFactory.create()).build().create(service);
    }

    public static <T> T create(String baseUrl, String authorization, boolean json, Class<T> service, String checkMessage) {
        T api = create(baseUrl, authorization, json, service);
        // A null service fails here, with checkMessage as its text.
        Intrinsics.checkNotNullExpressionValue(api, checkMessage);
        return api;
    }
}
