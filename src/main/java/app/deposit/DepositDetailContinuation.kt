package app.deposit

import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.n_2
import t7.*
import t7.r_2
import app.ui.BaseSheetFragment
import util.DialogHelper
import ra.*

internal suspend fun DepositDetailFragment.submitDeposit(cashFlowType: Number, autoDeposit: String) {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            DepositRequestJob(this@submitDeposit, authorization, cashFlowType, autoDeposit, null).invokeSuspend(Unit) as w0_2<r_2>
        }

        val resp = result.b as r_2?
        val status = resp?.h("status")
        val data = resp?.h("data")
        // A response without a positive status is still accepted when it carries a data object
        if ((resp == null || status == null || !status.a()) && (data == null || data is r_2 == false)) {
            var message = resp?.h("message")?.d()?: ""
            if (!result.a.X) {
                val cr = n_2().c(DefaultResponse::class.java, result.c?.t()) as DefaultResponse?
                message = cr?.message?:""
            }
            loadingSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
            return
        }

        loadingSheet?.dismiss()
        val historyDeposit = n_2().c(DataHistoryDeposit::class.java, data.toString()) as DataHistoryDeposit?
        depositViewModel.pendingState.setValue(DialogHelper.toDepositResponse(historyDeposit!!))
    } catch (e: Exception) {
        loadingSheet?.dismiss()
        val error = DialogHelper.errorToJson(e)
        accountViewModel.setJsonLiveData(error)
    }
}
