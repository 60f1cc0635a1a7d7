/*
 * Posts a same-app transfer and reports the outcome on the loader sheet. The request runs on the
 * IO dispatcher. A true "status" shows "Berhasil" with the response message, or empty text when
 * there is none, then animates the balance from the same request. Otherwise a "Gagal" sheet shows
 * the body message, which the error body's message overrides when the HTTP call failed. Exceptions
 * are logged, dismiss the loader and go to accountViewModel as error JSON.
 */
package app.transfer

import android.util.Log
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import util.DialogHelper

suspend fun TransferSesamaFragment.submitTransfer(request: TransferBankRequest){
  try{
    val token = accountViewModel.authorization()
    val result = withContext(Dispatchers.IO){ postSesamaTransfer(token, request) }
    val response = result.body()
    var transactionMessage =""
    if (response?.get("status")?.getAsBoolean()==true){
      transactionMessage = if (response.get("message")?.getAsString()!=null)
                              response.get("message")?.getAsString()!! else ""
      loader?.let { BaseSheetFragment.showResponse(it, "Berhasil", transactionMessage, "success") }
      // This runs only after the success sheet is shown, and the function returns before the
      // failure path.
      TransferSesamaFragment.animateBalance(this, request)
      return
    }
    response?.let { if (!it.get("message")?.getAsString().isNullOrEmpty()){
      transactionMessage = it.get("message")?.getAsString() ?: ""}
    }
    // unsuccessful HTTP response: take the message from the error body
    if(!result.isSuccessful){
      val errorJson = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
      transactionMessage = errorJson?.message ?: ""
    }
    loader?.let { BaseSheetFragment.showResponse(it, "Gagal", transactionMessage, "error") }
  }catch (e:Exception){
    Log.e("message", e.message ?: "Error")
    loader?.dismiss()
    accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
  }
}
