package id.lanmerio.whitelabel.modelnetwork

/**
 * The deposit history answer. The page sits one level down, in data.data.
 */
data class ResponseHistoryDeposit(
    val status: Boolean?,
    val data: ListHistoryDeposit
)

/**
 * One page of deposit requests.
 */
data class ListHistoryDeposit(
    val data: List<DataHistoryDeposit>
)
