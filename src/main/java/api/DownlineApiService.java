package api;

import com.google.gson.JsonObject;

import http.ApiCall;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's settings and texts, the home, the information feed and the downline lists.
 */
public interface DownlineApiService {

    /** The app's settings: the whole body is stored as "assets" (dataAddon flags). */
    @GET("api/assets")
    Call<JsonObject> getAssets();

    /** The upgrade prices. */
    @GET("api/account/upgrade")
    ApiCall<JsonObject> getUpgradePrices();

    /**
     * Same path as AccountApi.getAccount.
     */
    @GET("api/account")
    ApiCall<JsonObject> fetchAccount();

    /**
     * Only the balance, not the whole account.
     */
    @GET("api/account/balance")
    ApiCall<JsonObject> fetchBalance();

    /** The home: banners, prepaid and postpaid product groups. */
    @GET("api/home")
    ApiCall<JsonObject> fetchHome();

    /** A page of information posts. */
    @GET("api/information")
    ApiCall<JsonObject> fetchInformation(@Query("page") Integer page);

    /** One information post. */
    @GET("api/information/{id}")
    ApiCall<JsonObject> getInformation(@Path("id") Number id);

    /**
     * Plain GETs with no parameters. The session comes from the client's settings.
     */
    @GET("api/about")
    ApiCall<JsonObject> getAboutApp();

    @GET("api/contact")
    ApiCall<JsonObject> getContactUs();

    @GET("api/report/categories")
    ApiCall<JsonObject> getReportCategories();

    /**
     * The body takes a category from getReportCategories.
     */
    @POST("api/report")
    ApiCall<JsonObject> submitReport(@Body JsonObject body);

    /** type: downline, komisi or withdrawal. */
    @GET("api/downline/{type}")
    ApiCall<JsonObject> fetchDownlineList(@Path("type") String type, @Query("page") Integer page);
}
