package account.requests

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.n_2
import t7.r_2
import util.DialogHelper

private suspend fun AccountUpgradeFragment.upgradeAccount() {
    
    try {
        val authorization = viewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            RefreshSessionRequest(this@upgradeAccount, authorization)
        }

        val resp = result.b as r_2?
        val status = resp?.h("status")
        if (resp == null || status == null || !status.a()) {
            var message = resp?.h("message")?.d()?: ""
            if (!result.a.X) {
                val cr = n_2().c(DefaultResponse::class.java, result.c?.t()) as DefaultResponse?
                message = cr?.message?:""
            }
            loadingSheet?.showResponse("Gagal", message, "error")
            return
        }

        var message = resp.h("message")?.d()?:""
        loadingSheet?.showResponse("Berhasil", message, "success")
    } catch (e: Exception) {
        loadingSheet?.R(false, false)
        val error = DialogHelper.errorToJson(e)
        viewModel.setJsonLiveData(error)
    }
}
