package app.deposit

import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import androidx.navigation.fragment.findNavController
import t7.n_2
import t7.*
import t7.r_2
import app.ui.BaseSheetFragment
import util.DialogHelper
import ra.*

suspend fun DepositFeatureFragment.loadDepositFeature(value: String) {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            PaymentSubmitJob(this@loadDepositFeature, authorization, value, null).invokeSuspend(Unit) as w0_2<r_2>
        }

        val resp = result.b as r_2?
        val status = resp?.h("status")
        if (resp == null || status == null || !status.a()) {
            var message = resp?.h("message")?.d()?: ""
            if (!result.a.X) {
                val cr = n_2().c(DefaultResponse::class.java, result.c?.t()) as DefaultResponse?
                message = cr?.message?:""
            }
            simpleSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
            return
        }

        simpleSheet?.dismiss()
        (viewModelLazy.value as DepositViewModel).title = resp?.h("data").toString()
        try {
            val intent = Intent().apply {
                putExtra("menu", R.id.historyFragment)
                putExtra("tab", 2)
            }
            (viewModelLazy.value as DepositViewModel).intent = intent
        } catch (ignore: Exception) {}
        (viewModelLazy.value as DepositViewModel).initialized = true
        findNavController().navigate(R.id.action_depositListFragment_to_depositDetailFragment)
    } catch (e: Exception) {
        simpleSheet?.dismiss()
        val error = DialogHelper.errorToJson(e)
        accountViewModel.setJsonLiveData(error)
    }
}
