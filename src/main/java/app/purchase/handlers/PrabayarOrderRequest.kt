package app.purchase.handlers

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sheet.SimpleSheet
import com.google.gson.Gson
import app.ui.BaseSheetFragment
import kotlinx.coroutines.Dispatchers

/**
 * Runs the order call in the fragment's lifecycleScope; the loader stays open and displays the
 * outcome.
 */
fun PurchasePrabayarFragment.prabayarOrderRequest(
    inputText: String,
    authToken: String,
    categoryId: String,
    categoryCode: String?,
    product: Product
) = lifecycleScope.launch {
    try {

        val v = withContext(Dispatchers.IO) {
            prabayarOrderCall(
                inputText,
                authToken,
                categoryId,
                categoryCode,
                product
            )
        }
        if (v.body()?.get("status")?.getAsBoolean() == true) {
            // The view model returns to step 0 before the result shows, resetting the purchase
            // flow for the next order.
            purchaseViewModel.setStep(0)
            loader?.let {
                // A successful order shows the "wait" style rather than "success", since the
                // server has accepted the order but has not yet completed it.
                BaseSheetFragment.showResponse(
                    it as SimpleSheet,
                    "Berhasil",
                    v.body()!!.get("message")?.getAsString() ?: "",
                    "wait"
                )
            }
            return@launch
        }

        var message: String = v.body()?.get("message")?.getAsString()?:""
        // A failed response replaces the body message with the error body's message, or an empty
        // string if that cannot be parsed.
        if(!v.isSuccessful){
            val error = Gson().fromJson(
                v.errorBody()?.string(),
                DefaultResponse::class.java
            ) as DefaultResponse?
            message =
                error?.message ?: ""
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
