/*
 * Loads products through the account on the IO dispatcher, parses the body into ResponseProduct
 * and publishes the list to productsLiveData, with productLoadingLiveData marking the work.
 * Exceptions clear that flag and reach the account as error JSON.
 */
package app.purchase.handlers

import android.util.Log
import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponseProduct
import util.DialogHelper.errorToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseViewModel.fetchProduct(
    account: AccountViewModel,
    params: JsonObject
) {
    try {
        this.productLoadingLiveData.value = true
        // The list is emptied first, so products from an earlier load are not shown while this
        // request runs.
        this.productsLiveData.value = ArrayList<Any>()
        val authorization = account.authorization()
        val result = withContext(Dispatchers.IO) {
            account.fetchProduct(
                authorization = authorization,
                params = params
            )
        }
        val json = result.body().toString()
        val list = Gson()
            .fromJson(json, ResponseProduct::class.java).data
        if (list != null) {
            // Exactly one product is also stored in productLiveData as the chosen one, and a null
            // list changes nothing.
            if (list.isNotEmpty() && list.count() == 1) {
                val item = list[0]
                this.productLiveData.value = item
            }
            this.productsLiveData.value = list
        }
        this.productLoadingLiveData.value = false
    } catch (e: Exception) {
        Log.e("fetch", e.message.toString())
        this.productLoadingLiveData.value = false
        account.setJsonLiveData(errorToJson(e))
    }
}
