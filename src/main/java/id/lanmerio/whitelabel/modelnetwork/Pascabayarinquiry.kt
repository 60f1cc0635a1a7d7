package id.lanmerio.whitelabel.modelnetwork

/**
 * A postpaid bill as the inquiry answers it. The amounts in text are whole rupiah.
 */
data class Pascabayarinquiry(
    val no_pelanggan: String?,
    val nama_pelanggan: String?,
    val periode: String?,
    val jumlah_tagihan: String?,
    val biaya_admin: String?,
    val total_tagihan: String?,
    val fee: Number?,
    val cashback: Number?,
    val total_bayar: Number?,
    val detail: List<Tagihan>,
    val invoice: Number? = null
)
