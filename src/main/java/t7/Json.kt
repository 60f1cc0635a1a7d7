package t7

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/*
 * Gson's JSON tree under the shrunk names the files use: r_2 = JsonObject, p_2 = JsonElement,
 * q_2 = JsonNull, and the members h = get, g = addProperty, a = getAsBoolean, b = getAsJsonObject,
 * d = getAsString. The aliases are the real classes, so the objects Gson and Retrofit hand back
 * pass every check.
 */

typealias r_2 = JsonObject
typealias p_2 = JsonElement
typealias q_2 = JsonNull
typealias FormNull = JsonNull
typealias DownlineRepository = JsonObject
typealias JsonParser = json.JsonParser

/** get(key); throws on a missing object, as the direct call would. */
fun JsonObject?.h(key: String): JsonElement? = this!!.get(key)

fun JsonObject.g(key: String, value: String?) = addProperty(key, value)

fun JsonElement?.a(): Boolean = this!!.getAsBoolean()

fun JsonElement?.b(): JsonObject = this!!.getAsJsonObject()

fun JsonElement?.d(): String = this!!.getAsString()

fun JsonElement.asBoolean(): Boolean = getAsBoolean()

fun JsonElement.asObject(): JsonObject = getAsJsonObject()

fun JsonElement.asString(): String = getAsString()
