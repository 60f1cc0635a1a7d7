/*
 * Server answer for bank transfers: status flag and nullable list.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponseBankTransfer(
    val status: Boolean?,
    val data: List<BankTransfer>?
)
