/*
 * Immutable record whose date-time, name and saldo strings accept null, while penarikan, type and
 * both Int fields are required.
 */
package id.lanmerio.whitelabel.model

data class Downline (
    val item_date_time: String?,
    val item_name: String?,
    val item_saldo: String?,
    val item_penarikan: String,
    val item_type: String,
    val item_penarikan_back: Int,
    val item_saldo_color: Int
)
