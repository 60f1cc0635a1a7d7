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

/**
 * Runs in viewModelScope, so it outlives the fragment and is cancelled only when the view model is
 * cleared.
 */
fun TimerViewModel.LoadVerifyMethodsCoroutine(activity: AccountViewModel) = viewModelScope.launch {
    try {
        val apiResult = withContext(Dispatchers.IO) {
            ConfigRequest(activity, null).invokeSuspend(Unit) as Response<JsonObject>
        }
        if (apiResult.body()?.get("status")?.getAsBoolean() == true) {
            val response = Gson().fromJson(
                apiResult.body()?.toString(),
                ResponseVerifyMethod::class.java
            ) as ResponseVerifyMethod

            // A null data list leaves liveState unchanged. The cast requires the parsed list to be
            // an ArrayList.
            response.data?.let {
                liveState.setValue(it as ArrayList<VerifyMethod>)
            }
        }
    } catch (e: Exception) {
        activity.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}
