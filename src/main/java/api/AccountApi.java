package api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import http.ApiCall;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Sign-in, the member's own account and the downline forms. Every call answers
 * {"status", "message", "data"}.
 */
public interface AccountApi {

    /**
     * The auth calls take a JSON body built by the caller.
     */
    @POST("api/auth/login")
    ApiCall<JsonObject> signIn(@Body JsonObject body);

    @POST("api/auth/register")
    ApiCall<JsonObject> signUp(@Body JsonObject body);

    /** The verification methods a code can be sent by. */
    @GET("api/auth/verify-methods")
    ApiCall<JsonObject> getVerifyMethods();

    @POST("api/auth/send-code")
    ApiCall<JsonObject> sendVerificationCode(@Body JsonObject body);

    @POST("api/auth/verify")
    ApiCall<JsonObject> verifySignIn(@Body JsonObject body);

    /**
     * logout and sendFirebaseToken return a plain Retrofit Call, unlike the ApiCall of the other
     * methods.
     */
    @POST("api/auth/logout")
    Call<JsonObject> logout();

    /**
     * Same path as DownlineApiService.fetchAccount.
     */
    @GET("api/account")
    ApiCall<JsonObject> getAccount();

    /** Security question and answer, checked against the password. */
    @POST("api/account/profile")
    ApiCall<JsonObject> updateProfile(@Body JsonObject body);

    @POST("api/account/password")
    ApiCall<JsonObject> changePassword(@Body JsonObject body);

    @POST("api/account/pin")
    ApiCall<JsonObject> updatePin(@Body JsonObject body);

    @POST("api/account/outlet")
    ApiCall<JsonObject> updateOutlet(@Body JsonObject body);

    /**
     * The body carries what the server needs to delete the account. The session comes from the
     * client's settings.
     */
    @POST("api/account/delete")
    ApiCall<JsonObject> deleteAccount(@Body JsonObject body);

    /** Upgrades the account to Premium. */
    @POST("api/account/upgrade")
    ApiCall<JsonObject> upgradeAccount();

    /** Multipart form: nik, nama_ibu and the photos ktp, selfie, dokumen. */
    @POST("api/account/verification")
    ApiCall<JsonObject> uploadVerification(@Body RequestBody document);

    /**
     * Returns a plain Call, like logout.
     */
    @POST("api/account/firebase-token")
    Call<JsonObject> sendFirebaseToken(@Body JsonObject body);

    /** Registers a new downline member. */
    @POST("api/downline/register")
    ApiCall<JsonObject> registerDownline(@Body JsonObject body);

    /** Withdraws commission to the balance. */
    @POST("api/downline/withdraw")
    ApiCall<JsonObject> withdrawCommission(@Body JsonObject body);
}
