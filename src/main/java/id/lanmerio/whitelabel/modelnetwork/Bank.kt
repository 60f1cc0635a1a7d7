package id.lanmerio.whitelabel.modelnetwork

/**
 * A deposit payment method. vendor_payment "internal" means logo and qr_image are file names on
 * the API host.
 */
data class Bank(
    val payment_id: String?,
    val payment_name: String?,
    val payment_description: String?,
    val payment_owner: String?,
    val type_payment: String?,
    val vendor_payment: String?,
    val logo: String?,
    val qr_image: String?,
    val how_to_use: String?
)
