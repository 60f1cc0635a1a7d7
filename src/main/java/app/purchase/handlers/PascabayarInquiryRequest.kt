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
    type: String
) = lifecycleScope.launch {
    try {
        // A null pascabayarInquiry sends a null amount rather than stopping here.
        val amount = purchaseViewModel.pascabayarInquiry?.invoice

        val token =
            accountViewModel.authorization()
        val v = withContext(Dispatchers.IO) {
            pascabayarInvoiceFetch(
                token, type, amount
            )
        }

        // On success the deposit sheet closes before the loader shows the response, and the view
        // model moves to step 1.
        if (v.body()?.get("status")?.getAsBoolean() == true) {
            depositSheet?.dismiss()

            loader?.let {
                BaseSheetFragment.showResponse(
                    it as SimpleSheet, "Berhasil", v.body()!!.get("message")?.getAsString() ?: "",
                    "success"
                )
            }
            purchaseViewModel.setStep(1)
            return@launch
        }

        var message: String = v.body()?.get("message")?.getAsString() ?: ""

        // Only when the response is not successful is the error body parsed; there the description
        // under data wins over the top-level message, and an empty string is the last fallback.
        if (!v.isSuccessful) {
            val error = Gson().fromJson(
                v.errorBody()?.string(),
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
 * The parameter named path receives the auth token, pin receives type and type receives the
 * invoice amount.
 */
suspend fun PurchasePascabayarFragment.pascabayarInvoiceFetch(
    path: String,
    pin: String,
    type: Number?
): Response<JsonObject> {

    return PascabayarInvoiceFetch(this, path, pin, type, null).invokeSuspend(Unit) as Response<JsonObject>
}
