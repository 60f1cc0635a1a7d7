/*
 * Runs the account-upgrade request on the IO dispatcher and turns its JSON body into an error or
 * success message on the fragment's sheet. Any thrown exception instead dismisses the sheet and
 * goes to the account view model as error JSON.
 */
package account.requests

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.google.gson.Gson
import com.google.gson.JsonObject
import util.DialogHelper

/**
 * Sends the upgrade and shows the server's answer in the loading sheet.
 */
internal suspend fun AccountUpgradeFragment.upgradeAccount() {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            AccountUpgradeRequest(this@upgradeAccount, authorization, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        val resp = result.body()
        val status = resp?.get("status")
        // A missing body, a missing status field or a false status all count as failure; for
        // example, {"status":false,"message":"x"} with HTTP 200 shows x.
        if (resp == null || status == null || !status.getAsBoolean()) {
            var message = resp?.get("message")?.getAsString()?: ""
            // On a non-2xx reply Retrofit leaves body() null, so the message comes from the error
            // body parsed as DefaultResponse, or stays empty.
            if (!result.isSuccessful) {
                val cr = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
                message = cr?.message?:""
            }
            sheet?.showResponse("Gagal", message, "error")
            return
        }

        var message = resp.get("message")?.getAsString()?:""
        sheet?.showResponse("Berhasil", message, "success")
    } catch (e: Exception) {
        sheet?.dismiss()
        val error = DialogHelper.errorToJson(e)
        accountViewModel.setJsonLiveData(error)
    }
}
