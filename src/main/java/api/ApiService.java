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
 * Purchases, deposits and transfers.
 */
public interface ApiService {

    /** Operators of a prepaid category, by number prefix: {prefix, category_id}. */
    @POST("api/prabayar/operators")
    Call<JsonObject> operators(@Body JsonObject body);

    /** {operator_id} */
    @POST("api/prabayar/products")
    Call<JsonObject> products(@Body JsonObject body);

    /** Prepaid electricity customer check: {no_pelanggan}. */
    @POST("api/prabayar/inquiry")
    Call<JsonObject> prabayarInquiry(@Body JsonObject body);

    /** {product_id, destination, pin, price_selling} */
    @POST("api/prabayar/order")
    Call<JsonObject> prabayarOrder(@Body JsonObject body);

    /** {category_id} */
    @POST("api/pascabayar/products")
    Call<JsonObject> pascabayarProducts(@Body JsonObject body);

    /** {no_pelanggan, product_id} */
    @POST("api/pascabayar/inquiry")
    ApiCall<JsonObject> pascabayarCustomer(@Body JsonObject body);

    /** {invoice, pin} */
    @POST("api/pascabayar/pay")
    ApiCall<JsonObject> pascabayarInvoice(@Body JsonObject body);

    /** type: prabayar or pascabayar. */
    @GET("api/transaction/{type}/{id}")
    ApiCall<JsonObject> getTransaction(@Path("type") String type, @Path("id") Number id);

    /**
     * The id is a String here but a Number in getTransaction. Both fill the same {id} segment.
     */
    @GET("api/transaction/{type}/{id}/print")
    Call<JsonObject> getPrint(@Path("type") String type, @Path("id") String id);

    /** Payment methods for a deposit, in groups. */
    @GET("api/deposit/methods")
    ApiCall<JsonObject> getDepositMethods();

    /** {payment_id, type_payment, vendor_payment, nominal} */
    @POST("api/deposit")
    ApiCall<JsonObject> submitDeposit(@Body JsonObject body);

    @GET("api/deposit/{type}/{id}")
    ApiCall<JsonObject> getDeposit(@Path("id") Number id, @Path("type") String type);

    /** Banks a balance can be sent to. */
    @GET("api/transfer/banks")
    ApiCall<JsonObject> getBanks();

    /** Account check: {no_rekening, product_id, nominal}. */
    @POST("api/transfer/bank/inquiry")
    ApiCall<JsonObject> bankInquiry(@Body JsonObject body);

    /** {no_rekening, product_id, nominal, pin} */
    @POST("api/transfer/bank")
    ApiCall<JsonObject> submitTransfer(@Body JsonObject body);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null search lists all
     * entries.
     */
    @GET("api/transfer/bank")
    ApiCall<JsonObject> getBankPage(@Query("page") Integer page, @Query("search") String search);

    /**
     * The id is a String, unlike the Number of getDeposit.
     */
    @GET("api/transfer/bank/{id}")
    Call<JsonObject> getBankTransfer(@Path("id") String id);

    /** Member check: {phone, nominal}. */
    @POST("api/transfer/member/inquiry")
    Call<JsonObject> sesamaLookup(@Body JsonObject body);

    /** {phone, nominal, pin} */
    @POST("api/transfer/member")
    Call<JsonObject> sesamaTransfer(@Body JsonObject body);

    /**
     * Paged like getBankPage. A null page or search is left out of the query.
     */
    @GET("api/transfer/member")
    ApiCall<JsonObject> getSesamaPage(@Query("page") Integer page, @Query("search") String search);

    /**
     * The id is a String, like getBankTransfer.
     */
    @GET("api/transfer/member/{id}")
    Call<JsonObject> getMemberTransfer(@Path("id") String id);
}
