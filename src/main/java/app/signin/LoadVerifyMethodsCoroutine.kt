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
import t7.n_2
import t7.*
import ra.*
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
        if (apiResult.b?.h("status")?.a() == true) {
            val response = n_2().c(
                ResponseVerifyMethod::class.java,
                apiResult.b?.toString()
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
