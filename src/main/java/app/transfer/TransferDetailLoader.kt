package app.transfer

import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import util.DialogHelper

suspend fun TransferDetailFragment.loadTransferDetail() {
  try{
    val token = accountViewModel.authorization()
    // Without a transaction id there is nothing to fetch, so the function returns before making
    // any call.
    val id = transactionId ?: return
    val type = transactionType
    val result = when(type){
      "sendmoney"-> withContext(Dispatchers.IO) { fetchSendMoneyDetail(token, id) }
      "app"-> withContext(Dispatchers.IO) { fetchAppDetail(token, id) }
      else-> null
    }
    // No request is made for a transactionType other than "sendmoney" or "app", so nothing is shown
    // and the loading state is left as it is.
    if (result==null) return
    val body = result.body()
    // a true "status" or an object under "data" both count as success
    val success = body?.get("status")?.getAsBoolean()==true || body?.get("data") is JsonObject
    if (!success){
      var message = ""
      if (body?.get("message")!=null){
        message = body?.get("message")?.getAsString() ?: ""
      }
      // unsuccessful HTTP response: take the message from the error body
      if(!result.isSuccessful){
        // The error body replaces any message read from the parsed response, even when the body
        // yields no message.
        val errorJson = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
        message = errorJson?.message ?: ""
      }
      loader?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
      return
    }
    // Loading is cleared only on success or on an exception; the failure path just shows the
    // response sheet.
    loader?.dismiss()
    if (type=="app"){
      // The "data" object is turned back into its string form and parsed again into the typed
      // detail.
      val detail: TransferSesamaDetail = Gson().fromJson("${body?.get("data")}", TransferSesamaDetail::class.java)
      (secureViewModel.value as TransferViewModel).sesamaDetail.setValue(detail)
    }else if (type=="sendmoney"){
      val detail: TransferBankDetail = Gson().fromJson("${body?.get("data")}", TransferBankDetail::class.java)
      (secureViewModel.value as TransferViewModel).bankDetail.setValue(detail)
    }
  }catch (e:Exception){
    loader?.dismiss()
    accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
  }
}
