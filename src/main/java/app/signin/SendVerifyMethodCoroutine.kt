package app.signin

import android.view.View
import android.widget.TextView
import app.ui.BaseSheetFragment
import app.mainmenu.CountdownTimerTask
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.google.gson.Gson
import util.DialogHelper

/**
 * Runs in the fragment's lifecycleScope, so the request is cancelled when that lifecycle is
 * destroyed. The returned Job lets the caller cancel it earlier.
 */
fun SignVerifyMethodFragment.sendVerifyMethod(
    labelPage: TextView,
    labelDesc: TextView,
    view: View,
    phoneOrEmail: String,
    verifyBy: VerifyMethod
) = lifecycleScope.launch {
    try {
        // The request runs on the IO dispatcher. Everything after it resumes on the main thread,
        // where views may be touched.
        val apiResult = withContext(Dispatchers.IO) {
            SendVerifyMethodRequest(this@sendVerifyMethod, phoneOrEmail, verifyBy, null).invokeSuspend(Unit) as Response<JsonObject>
        }
        // The loader is hidden in the success and failure branches, and in the catch below.
        mainLoader.visibility = View.GONE
        val status = apiResult.body()?.get("status")
        if (status != null && status.getAsBoolean()) {
            getViewModel().status = "confirm"
            labelPage.text = getString(R.string.sign_confirm_page)
            labelDesc.text = getString(R.string.sign_confirm_desc)
            signConfirm.visibility = View.VISIBLE

            val labelHub: TextView = view.findViewById(R.id.labelHub)!!
            // Creates a new timer and overwrites any earlier one held in viewModel.timer. The
            // earlier timer is not stopped here.
            getViewModel().timer = CountdownTimerTask(
                labelHub,
                this@sendVerifyMethod
            )
            getViewModel().timer?.start()
        } else {
            // The message defaults to an empty string when the body has no "message".
            var title = "Gagal"
            var message = apiResult.body()?.get("message")?.getAsString() ?: ""
            // on an unsuccessful HTTP response, prefer the message from the error body
            if (!apiResult.isSuccessful) {
                val errorBodyString = apiResult.errorBody()?.string()
                val errorBodyResponse =
                    Gson().fromJson(errorBodyString, ErrorResponse::class.java)
                errorBodyResponse?.message?.let {
                    message = it
                }
            }
            // The error sheet is shown only when helper.isAdded() is false. With no loadingHelper, the
            // failure is not displayed at all.
            loadingHelper?.let { helper ->
                if (!helper.isAdded()) {
                    BaseSheetFragment.showResponse(helper,
                        title,
                        message,
                        "error"
                    )
                    helper.show(requireActivity().supportFragmentManager, "sheet_loading")
                }
            }
        }
    } catch (e: Exception) {
        // Hides the loader and the confirm section so a failed send does not leave them showing.
        mainLoader.visibility = View.GONE
        signConfirm.visibility = View.GONE
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}
