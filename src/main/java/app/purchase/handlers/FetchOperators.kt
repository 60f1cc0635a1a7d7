/*
 * Loads purchase operators through the account's request on the IO dispatcher, with
 * loadingLiveData true for the duration. A successful body is parsed into ResponseOperator and
 * stored through setOperators, while a failed one can only mark the account unauthenticated.
 * Exceptions clear the loading flag and reach the account as error JSON.
 */
package app.purchase.handlers

import android.util.Log
import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseOperator
import util.DialogHelper.errorToJson
import util.DialogHelper.messageToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseViewModel.fetchOperators(
    account: AccountViewModel,
    params: JsonObject
) {
    try {
        loadingLiveData.value = true
        val authorization = account.authorization()
        val result = withContext(Dispatchers.IO) {
            account.fetchOperatorsRequest(
                authorization = authorization,
                params = params
            )
        }
        if (result.isSuccessful) {
            val json = result.body().toString()
            val response = Gson()
                .fromJson(json, ResponseOperator::class.java)
            val list = response.data
            if (list != null) {
                // Exactly one operator is selected automatically, while zero or several clear the
                // selection. A null data field leaves both the selection and the list unchanged.
                if (list.isNotEmpty() && list.count() == 1) {
                    this.setSelectedOperator(list[0])
                } else {
                    this.setSelectedOperator(null)
                }
                this.setOperators(account, list)
            }
        } else {
            // The body's "message" is read first and is then replaced by the error body's message
            // when that parses, so body "A" with error body "B" gives "B".
            var message = ""
            if (result.body() != null) {
                val body = result.body() as JsonObject?
                if (body != null) {
                    val bodyMessage = body["message"]?.asString
                    if (bodyMessage != null) {
                        message = bodyMessage
                    }
                }
            }
            val json = result.errorBody()?.string()
            val response = Gson().fromJson(json, ErrorResponse::class.java)
            val errorMessage = response?.message
            if (errorMessage != null) {
                message = errorMessage
            }
            val jsonObject = messageToJson(message)
            val title: String = jsonObject.getString("title")
            // Only this exact title marks the account as signed out.
            if (title == "Unauthenticated.") {
                account.setStatusLiveData(false)
            }
        }
        loadingLiveData.value = false
    } catch (e: Exception) {
        Log.e("fetch", e.message.toString())
        loadingLiveData.value = false
        account.setJsonLiveData(errorToJson(e))
    }
}
