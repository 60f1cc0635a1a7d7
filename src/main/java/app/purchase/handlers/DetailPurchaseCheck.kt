/*
 * Loads one transaction's detail and publishes it to purchaseViewModel, with type choosing between
 * the prabayar and pascabayar LiveData. The fetch runs on Dispatchers.IO. A successful reply
 * dismisses the loader and parses the "data" object into the matching model. A failed reply shows
 * the body's message in the loader sheet. An exception dismisses the loader and passes the error
 * to accountViewModel as JSON.
 */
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

@Suppress("MayBeConstant")
suspend fun DetailPurchaseFragment.detailPurchaseCheck(
    type: String,
    authorization: String,
    id: Number
) {

    try {
        // purchaseDetailFetch takes authorization before type, which is the reverse of this
        // function's own parameters.
        val response = withContext(Dispatchers.IO) { purchaseDetailFetch(authorization, type,id) }
        var result:Any? = null

        // The reply counts as a success if status is true or if data is a JSON object, so a body
        // without a status field but with data still succeeds.
        if (response.body()?.get("status")?.getAsBoolean() == true || response.body()?.get("data") is JsonObject) {
            loader?.dismiss()

            // Any type other than "prabayar" goes to the pascabayar branch.
            if(type == "prabayar"){
                result = Gson().fromJson(
                    (if (response.body() != null) response.body()!!.get("data") else result).toString(),
                    DataPrabayar::class.java
                )
                purchaseViewModel.prabayarData.value = result as DataPrabayar

            }else{
                result = Gson().fromJson(
                    (if (response.body() != null) response.body()!!.get("data") else result).toString(),
                    DataPascabayar::class.java
                )
                purchaseViewModel.pascabayarData.value = result as DataPascabayar
            }


            return
        }

        result = response.body()?.get("message")?.getAsString()?:""
        loader?.let { BaseSheetFragment.showResponse(it as SimpleSheet, "Gagal", result as String, "error") }

    } catch (e: Exception) {
        loader?.dismiss()
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }

}

/**
 * Fetches one transaction of the given type ("prabayar" or "pascabayar") by its id; the call
 * blocks, so callers run it on the IO dispatcher.
 */
suspend fun DetailPurchaseFragment.purchaseDetailFetch(
    authorization: String,
    type: String,
    id: Number
): Response<JsonObject>  {
    return PurchaseDetailFetch(this, authorization, type, id, null).invokeSuspend(Unit) as Response<JsonObject>
}
