package app.transfer

import android.util.Log
import app.sheet.BankApiClient as ConfirmSheet
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.n_2
import t7.*
import t7.r_2
import util.AppUtils
import util.DialogHelper
import ra.*

suspend fun TransferSesamaFragment.confirmTransfer(senderPhone:String, nominalFormatted:String){
  try{
    val token = accountViewModel.authorization()
    val result = withContext(Dispatchers.IO){ fetchSesamaLookup(token, nominalFormatted, senderPhone) }
    val response = result.b as r_2?
    var transactionMessage = ""
    // Success depends only on a true "status"; an object under "data" on its own is not treated as
    // success here.
    if (response?.h("status")?.a()==true){
      requestHelper?.dismiss()
      // A missing name becomes an empty string, so the sheet still opens with a blank recipient
      // name.
      var sendName = response.h("data")?.b().h("name")?.d() ?: ""
      // The confirmation sheet opens only when a client sheet exists and its isAdded() check is false,
      // which stops a second copy from being shown.
      transferClient?.takeIf { !it.isAdded() }?.let { bottomSheet ->
        val details = arrayOf(
          Detail("No. Ponsel Penerima", senderPhone),
          Detail("Nama Penerima", sendName),
          Detail("Nominal Transfer", AppUtils.formatRupiah(AppUtils.normalizeRupiah(nominalFormatted).toLong(), true)))
        ConfirmSheet.setTransferData(bottomSheet, arrayListOf(*details), senderPhone, sendName, nominalFormatted)
        bottomSheet.show(requireActivity().supportFragmentManager, "sheet_transfer_confirmation")
      }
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
