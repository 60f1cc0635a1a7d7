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
    val type = transactionId ?: return
    val transactionId = transactionType
    val result = when(transactionId){
      "sendmoney"-> withContext(Dispatchers.IO) { fetchSendMoneyDetail(token, type) }
      "app"-> withContext(Dispatchers.IO) { fetchAppDetail(token, type) }
      else-> null
    }
    // No request is made for a transactionId other than "sendmoney" or "app", so nothing is shown
    // and the loading state is left as it is.
    if (result==null) return
    val respond = result.body()
    // a true "status" or an object under "data" both count as success
    val success = respond?.get("status")?.getAsBoolean()==true || respond?.get("data") is JsonObject
    if (!success){
      var message = ""
      if (respond?.get("message")!=null){
        message = respond?.get("message")?.getAsString() ?: ""
      }
      // unsuccessful HTTP response: take the message from the error body
      if(!result.isSuccessful){
        // The error body replaces any message read from the parsed response, even when the body
        // yields no message.
        val errorJson = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
        message = errorJson?.message ?: ""
      }
      requestHelper?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
      return
    }
    // Loading is cleared only on success or on an exception; the failure path just shows the
    // response sheet.
    requestHelper?.dismiss()
    if (transactionId=="app"){
      // The "data" object is turned back into its string form and parsed again into the typed
      // detail.
      val detail: TransferSesamaDetail = Gson().fromJson("${respond?.get("data")}", TransferSesamaDetail::class.java)
      (secureViewModel.value as TransferViewModel).statusMessage.setValue(detail)
    }else if (transactionId=="sendmoney"){
      val detail: TransferBankDetail = Gson().fromJson("${respond?.get("data")}", TransferBankDetail::class.java)
      (secureViewModel.value as TransferViewModel).transferList.setValue(detail)
    }
  }catch (e:Exception){
    requestHelper?.dismiss()
    accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
  }
}
