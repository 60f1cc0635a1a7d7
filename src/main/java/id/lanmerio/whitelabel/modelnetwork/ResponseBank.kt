/*
 * Server answer for bank groups: status flag and nullable list.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponseBank(
    val status: Boolean?,
    val data: List<BankGroup>?
)
