package app.deposit

import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import util.DialogHelper
import retrofit2.Response

suspend fun DepositFeatureFragment.loadDepositFeature(value: String) {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            PaymentSubmitJob(this@loadDepositFeature, authorization, value, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        val resp = result.body()
        val status = resp?.get("status")
        if (resp == null || status == null || !status.getAsBoolean()) {
            var message = resp?.get("message")?.getAsString()?: ""
            if (!result.isSuccessful) {
                val cr = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
                message = cr?.message?:""
            }
            simpleSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
            return
        }

        simpleSheet?.dismiss()
        (viewModelLazy.value as DepositViewModel).title = resp?.get("data").toString()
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
