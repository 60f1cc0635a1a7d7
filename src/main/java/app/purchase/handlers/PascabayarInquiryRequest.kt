package app.purchase.handlers

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ra.w0_2
import ra.*
import app.sheet.SimpleSheet
import t7.n_2
import t7.*
import t7.r_2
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
        if (v.b?.h("status")?.a() == true) {
            depositSheet?.dismiss()

            loader?.let {
                BaseSheetFragment.showResponse(
                    it as SimpleSheet, "Berhasil", v.b.h("message")?.d() ?: "",
                    "success"
                )
            }
            purchaseViewModel.setStep(1)
            return@launch
        }

        var message: String = v.b?.h("message")?.d() ?: ""

        // Only when the response is not successful is the error body parsed; there the description
        // under data wins over the top-level message, and an empty string is the last fallback.
        if (!v.a.X) {
            val error = n_2().c(
                DefaultResponse::class.java,
                v.c?.t()
            ) as DefaultResponse?
            val errorText =
                error?.data?.h("description")?.d() ?: error?.message ?: ""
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
): w0_2<r_2> {

    return PascabayarInvoiceFetch(this, path, pin, type, null).invokeSuspend(Unit) as w0_2<r_2>
}
