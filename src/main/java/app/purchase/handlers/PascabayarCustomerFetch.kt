/*
 * Sends the pascabayar customer inquiry on Dispatchers.IO and routes the reply. When status is
 * true, the whole body is passed as a string to showInquiryResult. Any other reply, and any
 * exception, ends in an error sheet shown in the loader.
 */
package app.purchase.handlers

import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import kotlinx.coroutines.withContext
import app.sheet.SimpleSheet
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

@Suppress("MayBeConstant")
suspend fun PurchasePascabayarFragment.pascabayarCustomerFetch(
    authorization: String,
    customerInput: TextInputEditText,
    pascabayar: Pascabayar?,
) {

    try {
        val response = withContext(Dispatchers.IO) {
            PascabayarCustomerFetch(
                this@pascabayarCustomerFetch, authorization,
                customerInput,
                pascabayar, null
            ).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (response.body()?.get("status")?.getAsBoolean() == true) {
            PurchasePascabayarFragment.showInquiryResult(this@pascabayarCustomerFetch, response.body().toString())
            loader?.dismiss()
            return@pascabayarCustomerFetch
        }

        // The body's message is the starting point. When the HTTP status is not successful, the
        // error body replaces it, using data.description first, then message, then an empty
        // string. For example, an error body with a message but no data yields that message.
        var message: String = response.body()?.get("message")?.getAsString()?:""
        if(!response.isSuccessful){
            val error = Gson().fromJson(
                response.errorBody()?.string(),
                DefaultResponse::class.java
            ) as DefaultResponse?
            val errorString =
                error?.data?.get("description")?.getAsString() ?: error?.message ?: ""
            message = errorString
        }

        loader?.let {
            BaseSheetFragment.showResponse(
                it as SimpleSheet,
                "Gagal",
                message,
                "error"
            )
        }
    } catch (e: Exception) {
        // An exception with no message shows "Error". The loader is not dismissed here; it is
        // reused to show the error.
        val message = e.message ?: "Error"
        loader?.let {
            BaseSheetFragment.showResponse(
                it as SimpleSheet,
                "Gagal",
                message,
                "error"
            )
        }
    }
}
