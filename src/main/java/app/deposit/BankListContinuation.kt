/*
 * Fetches the bank list on the IO dispatcher, parses the body as ResponseBank and publishes its
 * data to the deposit view model's paymentMethods. Exceptions become error JSON on the account
 * view model.
 */
package app.deposit

import app.main.AccountViewModel
import com.google.gson.JsonObject
import retrofit2.Response
import id.lanmerio.whitelabel.modelnetwork.ResponseBank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import util.DialogHelper

suspend fun AccountViewModel.loadBankList(vm: DepositViewModel) {
    
    try {
    val authorization = authorization()
    val result = withContext(Dispatchers.IO) {
        FeatureLoadJob(this@loadBankList, authorization, null).invokeSuspend(Unit) as Response<JsonObject>
    }

    val json = result.body().toString()
    val response = Gson().fromJson(json, ResponseBank::class.java) as ResponseBank
    // A null data field leaves paymentMethods unchanged.
    response.data?.let {
        vm.paymentMethods.setValue(it)
    }
    } catch (e: Exception) {
        val error = DialogHelper.errorToJson(e)
        setJsonLiveData(error)
    }
}
