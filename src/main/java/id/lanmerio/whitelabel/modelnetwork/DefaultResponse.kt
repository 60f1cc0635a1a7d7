/*
 * A generic answer: status, message and a JSON data object, each nullable.
 */
package id.lanmerio.whitelabel.modelnetwork

import com.google.gson.JsonObject

data class DefaultResponse(
    val status: Boolean?,
    val message: String?,
    val data: JsonObject?
)
