package splash

import api.DownlineApiService
import com.google.gson.JsonObject
import http.ApiClientFactory
import id.lanmerio.whitelabel.view.splash.SplashScreenFragment
import retrofit2.Response

/**
 * The app's settings (add-ons and look), read before anyone signs in. Runs the call on the
 * calling thread.
 */
fun fetchAssets(fragment: SplashScreenFragment): Response<JsonObject> =
    ApiClientFactory.create(fragment.accountViewModel.apiUrl, null, true, DownlineApiService::class.java)
        .getAssets().execute()

/**
 * The customer-service contacts, read before anyone signs in. Runs the call on the calling thread.
 */
fun fetchCustomerService(fragment: SplashScreenFragment): Response<JsonObject> =
    ApiClientFactory.create(fragment.accountViewModel.apiUrl, null, true, DownlineApiService::class.java)
        .getContactUs().execute()
