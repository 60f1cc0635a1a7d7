package app.purchase.handlers

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.sheet.SimpleSheet
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import util.DialogHelper
import kotlinx.coroutines.Dispatchers

/**
 * Runs in the fragment's lifecycleScope: the request goes to Dispatchers.IO and the result comes back on
 * the main thread, so the screen is not blocked while it waits.
 */
@Suppress("MayBeConstant")
fun PurchasePascabayarFragment.pascabayarInquiryRequest(
    pin: String
) = lifecycleScope.launch {
    try {
        // A null pascabayarInquiry sends a null invoice rather than stopping here.
        val invoice = purchaseViewModel.pascabayarInquiry?.invoice

        val token =
            accountViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            pascabayarInvoiceFetch(
                token, pin, invoice
            )
        }

        // On success the deposit sheet closes before the loader shows the response, and the view
        // model moves to step 1.
        if (response.body()?.get("status")?.getAsBoolean() == true) {
            inquirySheet?.dismiss()

            loader?.let {
                BaseSheetFragment.showResponse(
                    it as SimpleSheet, "Berhasil", response.body()!!.get("message")?.getAsString() ?: "",
                    "success"
                )
            }
            purchaseViewModel.setStep(1)
            return@launch
        }

        var message: String = response.body()?.get("message")?.getAsString() ?: ""

        // Only when the response is not successful is the error body parsed; there the description
        // under data wins over the top-level message, and an empty string is the last fallback.
        if (!response.isSuccessful) {
            val error = Gson().fromJson(
                response.errorBody()?.string(),
                DefaultResponse::class.java
            ) as DefaultResponse?
            val errorText =
                error?.data?.get("description")?.getAsString() ?: error?.message ?: ""
            message = errorText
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
        loader?.dismiss()
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}

/**
 * Pays the inquired postpaid invoice, confirmed with the PIN; the call blocks, so callers run it
 * on the IO dispatcher.
 */
suspend fun PurchasePascabayarFragment.pascabayarInvoiceFetch(
    authorization: String,
    pin: String,
    invoice: Number?
): Response<JsonObject> {

    return PascabayarInvoiceFetch(this, authorization, pin, invoice, null).invokeSuspend(Unit) as Response<JsonObject>
}
