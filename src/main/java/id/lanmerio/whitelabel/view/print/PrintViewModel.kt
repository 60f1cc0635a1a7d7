/*
 * Fetches a print record for a product and id over HTTP, turns it into a header string and an
 * aligned key/value block, and publishes both through LiveData together with loader states.
 * getDataPrint posts a loading state, runs the request on the IO dispatcher, and on success parses
 * the JSON into ResponseJson and builds a DataPrint with formatBody. On failure or exception it
 * posts an error loader with a message instead. resDataPrint is assigned only after a successful
 * response, so reading it before then throws.
 */
package id.lanmerio.whitelabel.view.print

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import http.ApiClientFactory
import http.RequestSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.ui.helper.AppConfigKt
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiService

class PrintViewModel : ViewModel() {
  private val _loader = MutableLiveData<DataLoader>()
  val loader: LiveData<DataLoader>
    get() = _loader

  private val _dataPrint = MutableLiveData<DataPrint>()
  val dataPrint: LiveData<DataPrint>
    get() = _dataPrint

  lateinit var resDataPrint: ResponseJson

  var token: String? = null

  fun updateLoader(newData: DataLoader) {
    _loader.value = newData
  }

  fun updateDataPrint(newData: DataPrint) {
    _dataPrint.value = newData
  }

  /**
   * Uses the token field, not the token parameter that getDataPrint takes.
   */
  fun authorization(): String = "Bearer $token"

  /**
   * Reads the JSON object as a string-to-string map and pads every key to the longest key's length
   * so the colons line up. Entries are joined by newlines, with no trailing newline.
   */
  private fun formatBody(data: JsonObject?): String {
    val gson = Gson()
    val mapType = object : TypeToken<Map<String, String>>() {}.type
    val fields: Map<String, String> = gson.fromJson(data, mapType)

    // Find the longest key
    var maxKey = 0
    // The longest key is found first because every format width below depends on it; keys "Nama"
    // and "No Meter" give maxKey 8.
    fields.entries.forEachIndexed() { _, entry ->
      if (maxKey < entry.key.length) maxKey = entry.key.length
    }

    // Prepare body
    var body = ""
    fields.entries.forEachIndexed() { index, entry ->
      var key = entry.key
      var value = entry.value.trim().toString()

      /**
       * Value length
       * Split long values into lines of `limit` characters
       */
      val length = value.length
      // Values longer than limit are wrapped into chunks of at most 20 characters. With a
      // 45-character value, fullChunks = 2, giving chunks 0–20, 20–40 and 40–45.
      val limit = 20
      val fullChunks = length / limit
      // Values under 20 characters stay on one line, so with maxKey 8, "Nama" and "Budi" give
      // "Nama     : Budi".
      if (fullChunks < 1) {
        body += String.format("%1\$-${maxKey}s %2\$-1s %3\$s", key, ":", value)
      } else if (length >= limit && fullChunks >= 0) {
        for (pos in 0..fullChunks) {
          var startPos = pos * limit
          var endPos = (pos * limit) + limit
          // The last position always ends at the value's length, so the final partial chunk is
          // kept.
          if (pos == fullChunks) {
            endPos = length
          } else if (endPos > length) {
            endPos = length - (pos * limit)
          }
          var valueTemp = value.substring(startPos, endPos)
          // Each chunk is trimmed, so spaces that fall at a chunk boundary are dropped.
          valueTemp = valueTemp.trim().toString()
          // Continuation chunks get a blank key and a blank separator, so they sit under the first
          // chunk's value. Empty chunks are skipped. For example, a 40-character value gives fullChunks
          // = 2, and the last chunk, substring(40, 40), is empty.
          if (pos > 0 && valueTemp.isNotEmpty()) {
            body += "\n"
            key = " "
            body += String.format("%1\$-${maxKey}s %2\$-1s %3\$-${valueTemp.length}s", key, " ", valueTemp)
          } else if (valueTemp.isNotEmpty()) {
            body += String.format("%1\$-${maxKey}s %2\$-1s %3\$-${valueTemp.length}s", key, ":", valueTemp)
          }
          if (pos == fullChunks) {
            break
          }
        }
      }
      // Adds the separator between entries but not after the last one.
      if ((index + 1) != fields.size) body += "\n"
    }
    return body
  }

  fun getDataPrint(context: Context, token: String, product: String, id: String) {
    viewModelScope.launch {
      try {
        updateLoader(DataLoader(true, null, null, ""))

        val authorization = "Bearer $token"
        // The blocking execute() call runs on the IO dispatcher; the LiveData updates after it run
        // back in viewModelScope.
        val response = withContext(Dispatchers.IO) {
          val apiUrl = AppConfigKt.getApiUrl(context)
          // Also sets the shared RequestSettings.accountBaseUrl as a side effect of each request.
          RequestSettings.accountBaseUrl = apiUrl
          (ApiClientFactory.create(apiUrl, authorization, true, ApiService::class.java, "create(...)") as ApiService)
            .getPrint(product, id)
            .execute()
        }
        val jsonObject = response.body()
        val status = jsonObject?.get("status")
        // Success needs a non-null body whose status is true; anything else takes the error path.
        if (jsonObject != null && status != null && status.asBoolean == true) {
          updateLoader(DataLoader(false, null, null, ""))

          resDataPrint = Gson().fromJson(jsonObject.toString(), ResponseJson::class.java)
          val name = resDataPrint.detail.name
          val datetime = resDataPrint.detail.datetime
          val title = resDataPrint.detail.title
          val footer = resDataPrint.detail.footer
          // For name "Toko", the header reads "** Toko **", then the datetime, a blank line and
          // the title.
          val body = "** $name **\n$datetime\n\n$title"
          val content = formatBody(resDataPrint.detail.data)
          val sn = resDataPrint.detail.sn
          val footerFix = footer.uppercase()
          updateDataPrint(DataPrint(name, datetime, title, body, content, sn = sn, footerResponse = footerFix))
        } else {
          val message = jsonObject?.get("message")?.asString ?: ""
          var msg = message
          // For a non-2xx response, the message parsed from the error body replaces the body
          // message; a 2xx response whose status is false keeps the body message.
          if (!response.isSuccessful) {
            val gson = Gson()
            val error = gson.fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
            msg = error?.message ?: ""
          }
          updateLoader(DataLoader(false, "Gagal", msg, "error"))
        }
      } catch (e: Exception) {
        val message = e.message ?: "Error"
        updateLoader(DataLoader(false, "Gagal", message, "error"))
      }
    }
  }
}
