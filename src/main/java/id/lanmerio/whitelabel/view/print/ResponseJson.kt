package id.lanmerio.whitelabel.view.print

/**
 * The print endpoint's answer: its status and message, and the receipt parts in detail.
 */
data class ResponseJson(
    val status: Boolean,
    val message: String?,
    val detail: DetailRes
)
