/*
 * Fetches customer-service data on the IO dispatcher and stores the raw JSON body under
 * "customerService" in the "application" preferences. It then asks accountViewModel to load the
 * client with the fragment's context. Any failure reports a message through accountViewModel and
 * navigates to the error page. This mirrors the assets load that calls it.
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

fun SplashScreenFragment.loadCustomerService() = lifecycleScope.launch {
    try {
        val apiResult = withContext(Dispatchers.IO) {
            fetchCustomerService(this@loadCustomerService)
        }
        // Only a body with status true counts as success. An HTTP error or a false status falls
        // through to the else branch.
        if (apiResult.body()?.get("status")?.getAsBoolean() == true) {
            val sharedPref = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE)
            with (sharedPref.edit()) {
                putString("customerService", apiResult.body()?.toString())
                // commit() finishes the write before loadClient runs, so the stored
                // customer-service JSON is already saved when it starts.
                commit()
            }
            accountViewModel.loadClient(requireContext())
        } else {
            // Unlike the assets load, the fallback here is an empty string, so a missing message
            // gives an empty error text.
            var message = apiResult.body()?.get("message")?.getAsString() ?: ""
            // on an unsuccessful HTTP response, prefer the message from the error body
            if (!apiResult.isSuccessful) {
                val errorBodyString = apiResult.errorBody()?.string()
                // An absent or empty error body parses to null, which leaves the message from the
                // body or the empty fallback in place.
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
        // Exceptions other than cancellation are turned into error JSON before the navigation
        // happens.
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
        findNavController().navigate(R.id.action_splashScreenFragment_to_pageErrorFragment)
    }
}
