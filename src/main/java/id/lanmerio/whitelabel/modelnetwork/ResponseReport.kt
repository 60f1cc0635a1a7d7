package id.lanmerio.whitelabel.modelnetwork

/**
 * The report categories arrive under categories, not data as in the other answers.
 */
data class ResponseReport(
    val status: Boolean?,
    val categories: List<ReportCategory>?
)

/**
 * A report category: key is sent back, label is shown.
 */
data class ReportCategory(
    val key: String?,
    val label: String?
)
