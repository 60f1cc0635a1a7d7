package json

/** A JSON request body or data object: Gson's JsonObject. */
typealias DownlineRepository = com.google.gson.JsonObject
