package id.lanmerio.whitelabel.modelnetwork

/**
 * The "action" payload of a push notification.
 */
data class FCMNotif(
    val id: Int,
    val type: String?
)
