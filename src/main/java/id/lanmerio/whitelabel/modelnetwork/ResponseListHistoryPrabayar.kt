package id.lanmerio.whitelabel.modelnetwork

/**
 * The prepaid history answer. The page sits one level down, in data.data.
 */
data class ResponseListHistoryPrabayar(
    val status: Boolean?,
    val data: ListHistoryPrabayar
)

/**
 * One page of prepaid transactions.
 */
data class ListHistoryPrabayar(
    val data: List<DataPrabayar>
)
