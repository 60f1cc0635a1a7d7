package id.lanmerio.whitelabel.modelnetwork

/**
 * A bank that balance can be sent to.
 */
data class BankTransfer(
    val product_id: Number?,
    val product_name: String?,
    val logo: String?,
    val fee_admin: Number?
)
