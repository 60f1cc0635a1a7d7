package id.lanmerio.whitelabel.modelnetwork

/**
 * One extra row of a postpaid bill.
 */
data class Tagihan(
    val key: String?,
    val value: String?
)
