package app.purchase.handlers

import api.ApiService
import app.main.AccountViewModel
import com.google.gson.JsonObject
import http.ApiClientFactory
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import retrofit2.Response

/*
 * The purchase screens' requests, made with the session's base URL and the given authorization;
 * each blocks until the answer arrives, so callers run them on the IO dispatcher.
 */

/** Operators of a prepaid category by number prefix: {prefix, category_id}. */
fun AccountViewModel.fetchOperatorsRequest(authorization: String, params: JsonObject): Response<JsonObject> =
    ApiClientFactory.create(apiUrl, authorization, true, ApiService::class.java).operators(params).execute()

/** Postpaid products of a category: {category_id}. */
fun AccountViewModel.fetchPascabayar(authorization: String, params: JsonObject): Response<JsonObject> =
    ApiClientFactory.create(apiUrl, authorization, true, ApiService::class.java).pascabayarProducts(params).execute()

/** Prepaid products of an operator: {operator_id}. */
fun AccountViewModel.fetchProduct(authorization: String, params: JsonObject): Response<JsonObject> =
    ApiClientFactory.create(apiUrl, authorization, true, ApiService::class.java).products(params).execute()

/** Electricity customer check of the number typed on the screen. */
fun PurchasePrabayarFragment.prabayarInquiryCall(authorization: String): Response<JsonObject> {
    // The typed destination number is sent as the customer number "no_pelanggan".
    val body = JsonObject()
    body.addProperty("no_pelanggan", destinationNumber)
    // Every call builds a new client from the fragment's view model URL.
    return ApiClientFactory.create(accountViewModel.apiUrl, authorization, true, ApiService::class.java)
        .prabayarInquiry(body).execute()
}

/** Places a prepaid order of the product to the destination number, confirmed with the PIN. */
fun PurchasePrabayarFragment.prabayarOrderCall(
    authorization: String,
    destination: String,
    pin: String,
    price: String?,
    product: Product
): Response<JsonObject> {
    // Body: {product_id, destination, pin, price_selling}.
    val body = JsonObject()
    body.addProperty("product_id", product.id)
    body.addProperty("destination", destination)
    body.addProperty("pin", pin)
    // A null price is sent as a JSON null, not left out.
    body.addProperty("price_selling", price)
    return ApiClientFactory.create(accountViewModel.apiUrl, authorization, true, ApiService::class.java)
        .prabayarOrder(body).execute()
}
