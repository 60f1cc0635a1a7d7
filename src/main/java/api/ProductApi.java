package api;

import com.google.gson.JsonObject;

import http.ApiCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Transaction history pages.
 */
public interface ProductApi {

    /** type: prabayar or pascabayar. */
    @GET("api/history/{type}")
    ApiCall<JsonObject> getHistory(@Path("type") String type, @Query("page") Integer page, @Query("search") String search);

    /** Deposits. */
    @GET("api/history/deposit")
    ApiCall<JsonObject> getDepositHistory(@Query("page") Integer page, @Query("search") String search);
}
