/*
 * Fetches the app's assets on the IO dispatcher and stores the raw JSON body under "assets" in the
 * "application" preferences. On success it starts loadCustomerService, so the splash loads assets
 * first and customer service second. A false status, an HTTP error or an exception puts a message
 * into accountViewModel's JSON live data and navigates to the error page.
 */
package splash

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.splash.SplashScreenFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import util.DialogHelper

fun SplashScreenFragment.loadAssets() = lifecycleScope.launch {
    try {
        val apiResult = withContext(Dispatchers.IO) {
            fetchAssets(this@loadAssets)
        }
        // Success needs a body whose status field is true. A false status and an HTTP error
        // response both take the else branch.
        if (apiResult.body()?.get("status")?.getAsBoolean() == true) {
            val sharedPref = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE)
            with (sharedPref.edit()) {
                putString("assets", apiResult.body()?.toString())
                // commit() writes synchronously, so the assets are stored before the
                // customer-service load is launched.
                commit()
            }
            loadCustomerService()
        } else {
            // "Error" is the fallback when the body or its message is absent. For example, an HTTP
            // 500 with a null body shows "Error" unless the error body supplies a message.
            var message = apiResult.body()?.get("message")?.getAsString() ?: "Error"
            // on an unsuccessful HTTP response, prefer the message from the error body
            if (!apiResult.isSuccessful) {
                val errorBodyString = apiResult.errorBody()?.string()
                // A null error body string makes fromJson return null, which keeps the earlier
                // message.
                val errorBodyResponse = Gson().fromJson(errorBodyString, ErrorResponse::class.java)
                errorBodyResponse?.message?.let {
                    message = it
                }
            }
            accountViewModel.setJsonLiveData(DialogHelper.messageToJson(message))
            findNavController().navigate(R.id.action_splashScreenFragment_to_pageErrorFragment)
        }
    } catch (e: CancellationException) {
        // Leaving the splash screen cancels the request; that is no error to show.
        throw e
    } catch (e: Exception) {
        // Network failures and parsing failures end up here, and they lead to the same error page
        // as a failed status.
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
        findNavController().navigate(R.id.action_splashScreenFragment_to_pageErrorFragment)
    }
}
