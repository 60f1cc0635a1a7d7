package app.purchase.handlers

import id.lanmerio.whitelabel.modelnetwork.DataPascabayar
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.sheet.SimpleSheet
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import util.DialogHelper
import kotlinx.coroutines.Dispatchers

/**
 * Handles any result other than a prabayar match through the DataPascabayar branch, so every type
 * value besides "prabayar" is parsed as pascabayar.
 */
@Suppress("MayBeConstant")
suspend fun DetailPurchaseFragment.detailPurchaseCheck(
    type: String,
    customerId: String,
    amount: Number
) {

    try {
        val v = withContext(Dispatchers.IO) { purchaseDetailFetch(customerId, type,amount) }
        var m:Any? = null

        // Succeeds when status is true or when a data object is present even without a status, so
        // a payload lacking a status flag still fills the view model.
        if (v.body()?.get("status")?.getAsBoolean() == true || v.body()?.get("data") is JsonObject) {
            loader?.dismiss()

            if(type == "prabayar"){
                m = Gson().fromJson(
                    (if (v.body() != null) v.body()!!.get("data") else m).toString(),
                    DataPrabayar::class.java
                )
                // The cast throws if parsing yields null; the outer catch then shows the error
                // dialog instead of the result sheet.
                purchaseViewModel.prabayarData.value = m as DataPrabayar

            }else{
                m = Gson().fromJson(
                    (if (v.body() != null) v.body()!!.get("data") else m).toString(),
                    DataPascabayar::class.java
                )
                purchaseViewModel.pascabayarData.value = m as DataPascabayar
            }


            return
        }

        m = v.body()?.get("message")?.getAsString()?:""
        loader?.let { BaseSheetFragment.showResponse(it as SimpleSheet, "Gagal", m as String, "error") }

    } catch (e: Exception) {
        loader?.dismiss()
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }

}

/**
 * The first parameter is named path but receives customerId, and pin receives type; the positional
 * order passed to requestPurchase is kept as is.
 */
suspend fun DetailPurchaseFragment.purchaseDetailFetch(
    path: String,
    pin: String,
    amount: Number
): Response<JsonObject>  {
    return PurchaseDetailFetch(this, path, pin, amount, null).invokeSuspend(Unit) as Response<JsonObject>
}
