/*
 * Sends the verification document with the view model's authorization on the IO dispatcher, then
 * branches on the JSON "status" field. On success it tells both the fragment's view model and the
 * host AccountActivity to open the account screen. On failure it takes the message from the body
 * or from the parsed ErrorResponse.
 */
package account.requests

import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.account.AccountActivity
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.BaseSheetFragment
import util.DialogHelper

/**
 * Uploads the verification request and, on success, returns to the account screen; on failure it
 * shows the reason in the loading dialog. Any exception dismisses the dialog and goes to the
 * session error handler.
 */
internal suspend fun VerifyRequestFragment.verifyRequestAction(document: RequestBody) {
    try {
        val session = accountViewModel.authorization()

        val uploadVerifyResponse = withContext(Dispatchers.IO) {
            VerifyRequestUpload(this@verifyRequestAction, session, document, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (uploadVerifyResponse.body()?.get("status")?.getAsBoolean() == true) {
            loadingDialog?.dismiss() //close dialog
            getViewModel().openAccountFragment()

            // requireActivity throws if the fragment is detached, and the cast throws if the host
            // is not AccountActivity; both reach the catch block.
            val activity = requireActivity() as AccountActivity
            // Launching in the activity's scope ties this call to the activity's lifecycle rather
            // than this fragment's.
            activity.lifecycleScope.launch {
                activity.openAccountFragment()
            }
        } else {
            var message = uploadVerifyResponse.body()?.get("message")?.getAsString() ?: ""
            if (!uploadVerifyResponse.isSuccessful) {
                val error = uploadVerifyResponse.errorBody()
                val responseModel =
                    Gson().fromJson(
                        error?.string(),
                        ErrorResponse::class.java
                    )

                // Unlike the other actions, a missing error message keeps the body's message,
                // which is usually empty here because failed HTTP responses have no parsed body.
                message = responseModel?.message ?: message
            }

            loadingDialog?.let { dialog ->
                BaseSheetFragment.showResponse(
                    dialog,
                    "Gagal",
                    message,
                    "error"
                )
            }
        }
    } catch (ex: Exception) {
        loadingDialog?.dismiss() //close dialog
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(ex))
    }
}
