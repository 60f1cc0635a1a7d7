package id.lanmerio.whitelabel.modelnetwork

/**
 * The postpaid history answer. The page sits one level down, in data.data.
 */
data class ResponseListHistoryPascabayar(
    val status: Boolean?,
    val data: ListHistoryPascabayar
)

/**
 * One page of postpaid transactions.
 */
data class ListHistoryPascabayar(
    val data: List<DataPascabayar>
)
