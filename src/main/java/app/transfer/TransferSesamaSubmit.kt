package app.transfer

import android.util.Log
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.n_2
import t7.*
import t7.r_2
import util.DialogHelper
import ra.*

suspend fun TransferSesamaFragment.submitTransfer(request: TransferBankRequest){
  try{
    val token = accountViewModel.authorization()
    val result = withContext(Dispatchers.IO){ postSesamaTransfer(token, request) }
    val response = result.b as r_2?
    var transactionMessage =""
    if (response?.h("status")?.a()==true){
      // A missing message gives an empty string, so the success sheet may show no text.
      transactionMessage = if (response.h("message")?.d()!=null)
                              response.h("message")?.d()!! else ""
      requestHelper?.let { BaseSheetFragment.showResponse(it, "Berhasil", transactionMessage, "success") }
      // The balance animation runs only after a successful transfer, using the amount from the
      // submitted request.
      TransferSesamaFragment.animateBalance(this, request)
      return
    }
    response?.let { if (!it.h("message")?.d().isNullOrEmpty()){
      transactionMessage = it.h("message")?.d() ?: ""}
    }
    // unsuccessful HTTP response: take the message from the error body
    if(!result.a.X){
      val errorJson = n_2().c(DefaultResponse::class.java, result.c?.t())
      transactionMessage = errorJson?.message ?: ""
    }
    requestHelper?.let { BaseSheetFragment.showResponse(it, "Gagal", transactionMessage, "error") }
  }catch (e:Exception){
    Log.e("message", e.message ?: "Error")
    requestHelper?.dismiss()
    accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
  }
}
