package account.requests

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import retrofit2.Response
import t7.n_2
import t7.*
import t7.r_2
import util.DialogHelper
import ra.*

internal suspend fun AccountUpgradeFragment.upgradeAccount() {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            RefreshSessionRequest(this@upgradeAccount, authorization, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        val resp = result.b as r_2?
        val status = resp?.h("status")
        if (resp == null || status == null || !status.a()) {
            var message = resp?.h("message")?.d()?: ""
            if (!result.a.X) {
                val cr = n_2().c(DefaultResponse::class.java, result.c?.t()) as DefaultResponse?
                message = cr?.message?:""
            }
            sheet?.showResponse("Gagal", message, "error")
            return
        }

        var message = resp.h("message")?.d()?:""
        sheet?.showResponse("Berhasil", message, "success")
    } catch (e: Exception) {
        sheet?.dismiss()
        val error = DialogHelper.errorToJson(e)
        accountViewModel.setJsonLiveData(error)
    }
}
