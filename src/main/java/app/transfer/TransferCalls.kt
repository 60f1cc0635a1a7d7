package app.transfer

import api.ApiService
import com.google.gson.JsonObject
import http.ApiClientFactory
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import retrofit2.Response

/*
 * The transfer screens' requests to and about other members, made with the session's base URL and
 * the given authorization; each blocks until the answer arrives, so callers run them on IO.
 */

/** Checks the receiving member of a transfer of nominal to phone. */
fun TransferSesamaFragment.fetchSesamaLookup(authorization: String, nominal: String, phone: String): Response<JsonObject> {
    // The amount is sent as the typed string, not as a number.
    val body = JsonObject()
    body.addProperty("phone", phone)
    body.addProperty("nominal", nominal)
    return service(accountViewModel.apiUrl, authorization).sesamaLookup(body).execute()
}

/** Sends the confirmed transfer to another member. */
fun TransferSesamaFragment.postSesamaTransfer(authorization: String, request: TransferBankRequest): Response<JsonObject> {
    val body = JsonObject()
    // The destination goes under "phone": for this call accountNumber holds the member's phone,
    // not an account number.
    body.addProperty("phone", request.accountNumber)
    body.addProperty("nominal", request.amount)
    body.addProperty("pin", request.pin)
    return service(accountViewModel.apiUrl, authorization).sesamaTransfer(body).execute()
}

/** One transfer to a bank account. */
fun TransferDetailFragment.fetchSendMoneyDetail(authorization: String, id: String): Response<JsonObject> =
    service(accountViewModel.apiUrl, authorization).getBankTransfer(id).execute()

/** One transfer to another member. */
fun TransferDetailFragment.fetchAppDetail(authorization: String, id: String): Response<JsonObject> =
    service(accountViewModel.apiUrl, authorization).getMemberTransfer(id).execute()

/**
 * The base URL and authorization are read again on every call, so a change in the session applies
 * to the next request.
 */
private fun service(baseUrl: String, authorization: String): ApiService =
    ApiClientFactory.create(baseUrl, authorization, true, ApiService::class.java)
