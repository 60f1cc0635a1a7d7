/*
 * Holds receipt print fields; snLabel and footer have defaults, and the footer text is uppercased.
 */
package id.lanmerio.whitelabel.view.print

data class DataPrint(
    val name: String,
    val datetime:String,
    val title:String,
    val printHead:String,
    val printBody:String,
    val snLabel:String="SN/TOKEN/NO.REF",
    var sn:String,
    val footer:String="harap simpan struk ini sebagai \ntanda bukti pembayaran yang sah.".uppercase(),
    val footerResponse:String,
)
