/*
 * Immutable data holder for a key, a value, a colour int, a status flag, and an optional class and
 * page.
 */
package id.lanmerio.whitelabel.model

data class Account(
    val key: String,
    val value: String,
    val value_color: Int,
    val status: Boolean,
    val class_name: Class<*>?,
    val page: Int?
)
