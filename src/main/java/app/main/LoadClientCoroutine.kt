/*
 * Reads the stored assets JSON and copies the branding fields from its data object onto the view
 * model's current ApplicationClient. It then republishes the client and posts the login state. A
 * missing name falls back to the app_name string resource, and a missing theme or logo to an empty
 * string. Nothing here suspends.
 */
package app.main

import android.content.Context
import com.google.gson.JsonParser
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.model.ApplicationClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the session's client from the app settings the splash stored under "assets", then posts
 * the login state: signed in when a token was saved.
 */
class LoadClientCoroutine(
    private val viewModel: AccountViewModel,
    private val context: Context,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val assets = context.getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", null)
        // With no stored assets, or a data member that is not an object, app is null and every
        // field takes its fallback. Stored text that does not parse as a JSON object throws here.
        val app = assets?.let { JsonParser.parseString(it).asJsonObject.get("data") }
            ?.takeIf { it.isJsonObject }?.asJsonObject
        // The client LiveData must already hold an ApplicationClient; a null value makes this cast
        // throw.
        val client = viewModel.getClientLiveData().value as ApplicationClient
        client.appName = app?.get("app_name")?.asString ?: context.getString(R.string.app_name)
        client.appTheme = app?.get("app_theme")?.asString ?: ""
        client.appLogo = app?.get("app_logo")?.asString ?: ""
        client.appLogoWhite = app?.get("app_logo_white")?.asString ?: ""
        client.appLogoColor = app?.get("app_logo_color")?.asString ?: ""
        // Signed in means only that an access token is stored; this line does not check whether
        // the token is valid.
        client.loginState = viewModel.accessToken != null
        viewModel.setClient(client)
        viewModel.setStatusLiveData(client.loginState)
    }
}
