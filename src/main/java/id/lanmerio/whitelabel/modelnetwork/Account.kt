package id.lanmerio.whitelabel.modelnetwork

/**
 * The signed-in member as the server sends it.
 */
data class Account(
    val id: Int,
    val role: String?,
    val name: String?,
    val phone: String?,
    val balance: String?,
    val komisi: String?,
    val affiliate_id: String?,
    val referred_by: String?,
    val pin_trx: String?,
    val account_verified_status: String?,
    val account_upgrade: String?,
    val status: String?,
    val security_question: String?,
    val firebase_token: String?,
    val last_login: String?,
    val created_at: String?,
    val updated_at: String?
)
