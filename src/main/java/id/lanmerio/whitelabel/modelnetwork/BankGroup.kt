/*
 * A list of deposit payment methods under a caption that may be null.
 */
package id.lanmerio.whitelabel.modelnetwork

data class BankGroup(
    val caption: String?,
    val data: List<Bank>
)
