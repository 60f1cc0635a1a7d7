/*
 * A status text paired with an image value and a colour value.
 */
package id.lanmerio.whitelabel.model

data class ResponseFactoryStatus(
    val img: Int,
    val status: String,
    val color: Int
)
