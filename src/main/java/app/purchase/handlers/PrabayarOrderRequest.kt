/*
 * Places a prabayar order with the destination, PIN, price and product by calling
 * prabayarOrderCall on Dispatchers.IO inside lifecycleScope. When status is true, the purchase
 * step is reset to 0 and the loader shows the server message in the "wait" style. Otherwise the
 * loader shows an error: the body's message, or the error body's message for a failed HTTP status.
 * An exception shows its own message, or "Error" if it has none.
 */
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
    authorization: String,
    destination: String,
    pin: String,
    price: String?,
    product: Product
) = lifecycleScope.launch {
    try {

        val response = withContext(Dispatchers.IO) {
            prabayarOrderCall(
                authorization,
                destination,
                pin,
                price,
                product
            )
        }
        if (response.body()?.get("status")?.getAsBoolean() == true) {
            // The step is reset before the sheet is updated, so the flow returns to step 0 even
            // when loader is null.
            purchaseViewModel.setStep(0)
            loader?.let {
                BaseSheetFragment.showResponse(
                    it as SimpleSheet,
                    "Berhasil",
                    response.body()!!.get("message")?.getAsString() ?: "",
                    "wait"
                )
            }
            return@launch
        }

        // A non-successful HTTP reply replaces this with the error body's message. If neither
        // message exists, the result is an empty string.
        var message: String = response.body()?.get("message")?.getAsString()?:""
        if(!response.isSuccessful){
            val error = Gson().fromJson(
                response.errorBody()?.string(),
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
