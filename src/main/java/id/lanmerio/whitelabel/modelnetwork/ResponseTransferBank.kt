package id.lanmerio.whitelabel.modelnetwork

/**
 * The bank transfer history answer. Both the page and its wrapper may be absent.
 */
data class ResponseTransferBank(
    val status: Boolean?,
    val data: ListTransferBank?
)

/**
 * One page of transfers to bank accounts.
 */
data class ListTransferBank(
    val data: List<TransferBank>
)
