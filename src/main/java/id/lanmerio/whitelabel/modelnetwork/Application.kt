package id.lanmerio.whitelabel.modelnetwork

/**
 * The assets answer kept in the "application" preferences.
 */
data class Application(
    val status: Boolean?,
    val message: String?,
    val dataAddon: DataAddon
)

/**
 * The add-ons switched on for this app.
 */
data class DataAddon(
    val MIX_ADDON_DOWNLINE: Boolean,
    val MIX_ADDON_MEMBER_PREMIUM: Boolean,
    val MIX_ADDON_PRINT: Boolean,
    val MIX_ADDON_TRF_SALDO_BANK: Boolean,
    val MIX_ADDON_TRF_SALDO_MEMBER: Boolean
)
