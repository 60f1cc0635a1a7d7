/*
 * Loads the list of verification methods inside the view model's scope and publishes it to
 * verifyMethods. The request runs on the IO dispatcher, and a body whose status is true is parsed
 * into ResponseVerifyMethod. Any exception goes to accountViewModel as error JSON.
 */
package app.signin

import androidx.lifecycle.viewModelScope
import app.main.AccountViewModel
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponseVerifyMethod
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.google.gson.Gson
import util.DialogHelper

fun TimerViewModel.loadVerifyMethods(accountViewModel: AccountViewModel) = viewModelScope.launch {
    try {
        val apiResult = withContext(Dispatchers.IO) {
            // The request is invoked directly with Unit off the main thread, and its result is
            // cast to Response<JsonObject> for the status check.
            ConfigRequest(accountViewModel, null).invokeSuspend(Unit) as Response<JsonObject>
        }
        // A missing body, a missing status field or a false status skips the update without any
        // error being reported.
        if (apiResult.body()?.get("status")?.getAsBoolean() == true) {
            // The JsonObject body is turned back into a string and parsed again by Gson into the
            // typed response.
            val response = Gson().fromJson(
                apiResult.body()?.toString(),
                ResponseVerifyMethod::class.java
            ) as ResponseVerifyMethod

            // A null data list leaves verifyMethods unchanged. The cast requires the parsed list to be
            // an ArrayList.
            response.data?.let {
                verifyMethods.setValue(it as ArrayList<VerifyMethod>)
            }
        }
    } catch (e: Exception) {
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}
