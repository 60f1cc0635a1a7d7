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

/**
 * The success branch hands the raw body string to showInquiryResult; failures keep the loader open
 * and turn it into an error response.
 */
@Suppress("MayBeConstant")
suspend fun PurchasePascabayarFragment.pascabayarCustomerFetch(
    type: String,
    customerId: TextInputEditText,
    pascabayar: Pascabayar?,
) {

    try {
        val v = withContext(Dispatchers.IO) {
            PascabayarCustomerFetch(
                this@pascabayarCustomerFetch, type,
                customerId,
                pascabayar, null
            ).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (v.body()?.get("status")?.getAsBoolean() == true) {
            PurchasePascabayarFragment.showInquiryResult(this@pascabayarCustomerFetch, v.body().toString())
            loader?.dismiss()
            return@pascabayarCustomerFetch
        }

        var message: String = v.body()?.get("message")?.getAsString()?:""
        // A failed response replaces the body message with the error body's description, then its
        // message, then an empty string.
        if(!v.isSuccessful){
            val error = Gson().fromJson(
                v.errorBody()?.string(),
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
        // Exceptions appear in the loader sheet with their own message, falling back to "Error",
        // instead of the session error dialog.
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
