/*
 * Holds a detail response with its fields carried in a Gson JsonObject.
 */
package id.lanmerio.whitelabel.view.print

import com.google.gson.JsonObject

data class DetailRes(
    val name: String,
    val datetime: String,
    val title:String,
    val data:JsonObject,
    val sn: String,
    val footer:String
)
