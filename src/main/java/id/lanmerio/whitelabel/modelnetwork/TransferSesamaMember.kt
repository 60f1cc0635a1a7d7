/*
 * The receiving member's name and phone, as transfers name them.
 */
package id.lanmerio.whitelabel.modelnetwork

data class TransferSesamaMember(
    val name: String?,
    val phone: String?
)
