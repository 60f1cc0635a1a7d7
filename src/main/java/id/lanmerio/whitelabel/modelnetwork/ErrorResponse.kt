package id.lanmerio.whitelabel.modelnetwork

/**
 * The body of a failed request.
 */
data class ErrorResponse(
    val status: Boolean?,
    val message: String?
)
