/*
 * Submits a deposit amount. On a true status it stores the returned data JSON and a history-screen
 * intent in the deposit view model, marks the deposit as submitted and moves to the deposit detail
 * screen. A missing or false status shows the server message in the simple sheet instead. Any
 * exception closes the sheet and reports error JSON through the account view model.
 */
package app.deposit

import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import util.DialogHelper
import retrofit2.Response

suspend fun DepositFeatureFragment.submitDeposit(nominal: String) {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            PaymentSubmitJob(this@submitDeposit, authorization, nominal, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        val body = result.body()
        val status = body?.get("status")
        // Failure means the body, its status or a true status is missing, and a non-2xx error body
        // overrides the message.
        if (body == null || status == null || !status.getAsBoolean()) {
            var message = body?.get("message")?.getAsString()?: ""
            if (!result.isSuccessful) {
                val error = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
                message = error?.message?:""
            }
            simpleSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
            return
        }

        simpleSheet?.dismiss()
        (viewModelLazy.value as DepositViewModel).depositJson = body?.get("data").toString()
        try {
            // The intent only carries extras: the history menu id and tab index 2.
            val intent = Intent().apply {
                putExtra("menu", R.id.historyFragment)
                putExtra("tab", 2)
            }
            (viewModelLazy.value as DepositViewModel).intent = intent
        } catch (ignore: Exception) {}
        (viewModelLazy.value as DepositViewModel).submitted = true
        // Navigation runs only after depositJson, intent and submitted are set on the view model.
        findNavController().navigate(R.id.action_depositListFragment_to_depositDetailFragment)
    } catch (e: Exception) {
        simpleSheet?.dismiss()
        val error = DialogHelper.errorToJson(e)
        accountViewModel.setJsonLiveData(error)
    }
}
