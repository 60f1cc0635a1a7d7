/*
 * Server answer to a bill inquiry: status flag and the bill.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponsePascabayarinquiry(
    val status: Boolean?,
    val data: Pascabayarinquiry
)
