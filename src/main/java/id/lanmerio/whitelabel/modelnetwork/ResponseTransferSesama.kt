package id.lanmerio.whitelabel.modelnetwork

/**
 * The member transfer history answer. Both the page and its wrapper may be absent.
 */
data class ResponseTransferSesama(
    val status: Boolean?,
    val data: ListTransferSesama?
)

/**
 * One page of transfers to other members.
 */
data class ListTransferSesama(
    val data: List<TransferSesama>
)
