/*
 * Immutable key/value pair whose parts may both be null, with two bold flags that default to
 * false.
 */
package id.lanmerio.whitelabel.model

data class Detail (
    val key: String?,
    val value: String?,
    val key_bold: Boolean = false,
    val value_bold: Boolean = false
)
