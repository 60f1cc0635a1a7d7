/*
 * Holds one commission record as a data class with value equality.
 */
package id.lanmerio.whitelabel.modelnetwork

/**
 * Every field is required and non-nullable.
 */
data class DataDownlineKomisi(
    val id: Number,
    val created_at: String,
    val created_by: Number,
    val customer_id: Number,
    val description: String,
    val komisi: Number,
    val nominal: Number,
    val type: String,
    val updated_at: String
)
