/*
 * Loads the pascabayar list through the account on the IO dispatcher, parses the body with Gson
 * into ResponsePascabayar and publishes it to pascabayarList, with loadingLiveData set around the
 * work. Exceptions clear the flag and reach the account as error JSON.
 */
package app.purchase.handlers

import android.util.Log
import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayar
import util.DialogHelper.errorToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseViewModel.fetchPascabayar(
    account: AccountViewModel,
    params: JsonObject
) {
    try {
        loadingLiveData.value = true
        val authorization = account.authorization()
        // The operator list is emptied before the request starts.
        setOperators(account, ArrayList<Any>())
        val result = withContext(Dispatchers.IO) {
            account.fetchPascabayar(
                authorization = authorization,
                params = params
            )
        }
        val json = result.body().toString()
        val list = Gson()
            .fromJson(json, ResponsePascabayar::class.java).data
        // A single item is selected automatically; otherwise selectedPascabayar keeps its current
        // value.
        if (list.isNotEmpty() && list.count() == 1) {
            val item = list[0]
            selectedPascabayar.value = item
        }
        pascabayarList.value = list
        loadingLiveData.value = false
    } catch (e: Exception) {
        Log.e("fetch", e.message.toString())
        loadingLiveData.value = false
        account.setJsonLiveData(errorToJson(e))
    }
}
