/*
 * Looks up the recipient of a same-app transfer from the phone number and formatted amount, then
 * opens a confirmation sheet with the recipient's phone, name and amount. The lookup runs on the
 * IO dispatcher. A true "status" dismisses the loader and opens the sheet. Any other outcome puts
 * a failure message on the loader sheet instead. Exceptions dismiss the loader and are passed to
 * accountViewModel as error JSON.
 */
package app.transfer

import android.util.Log
import app.sheet.TransferConfirmSheet as ConfirmSheet
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import util.AppUtils
import util.DialogHelper

suspend fun TransferSesamaFragment.confirmTransfer(recipientPhone:String, nominalFormatted:String){
  try{
    val token = accountViewModel.authorization()
    val result = withContext(Dispatchers.IO){ fetchSesamaLookup(token, nominalFormatted, recipientPhone) }
    val response = result.body()
    var transactionMessage = ""
    if (response?.get("status")?.getAsBoolean()==true){
      loader?.dismiss()
      // If "data" is missing, the `!!` throws and the catch block handles it; if "name" is
      // missing, the name is empty.
      var recipientName = response.get("data")?.getAsJsonObject()!!.get("name")?.getAsString() ?: ""
      // The confirmation sheet opens only when a client sheet exists and its isAdded() check is false,
      // which stops a second copy from being shown.
      confirmSheet?.takeIf { !it.isAdded() }?.let { bottomSheet ->
        val details = arrayOf(
          Detail("No. Ponsel Penerima", recipientPhone),
          Detail("Nama Penerima", recipientName),
          Detail("Nominal Transfer", AppUtils.formatRupiah(AppUtils.normalizeRupiah(nominalFormatted).toLong(), true)))
        // The sheet keeps the raw formatted nominal alongside the display rows, so later steps get
        // the amount as the user typed it.
        ConfirmSheet.setTransferData(bottomSheet, arrayListOf(*details), recipientPhone, recipientName, nominalFormatted)
        bottomSheet.show(requireActivity().supportFragmentManager, "sheet_transfer_confirmation")
      }
      return
    }
    // A message from the body is kept only when it is non-empty, so the default empty text is not
    // replaced by null.
    response?.let { if (!it.get("message")?.getAsString().isNullOrEmpty()){
      transactionMessage = it.get("message")?.getAsString() ?: ""}
    }
    // unsuccessful HTTP response: take the message from the error body
    if(!result.isSuccessful){
      // On a non-2xx response, the error body's message replaces the body message, and becomes
      // empty when it has none.
      val errorJson = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
      transactionMessage = errorJson?.message ?: ""
    }
    loader?.let { BaseSheetFragment.showResponse(it, "Gagal", transactionMessage, "error") }
  }catch (e:Exception){
    // This logs only the exception message, or "Error" when that is null.
    Log.e("message", e.message ?: "Error")
    loader?.dismiss()
    accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
  }
}
