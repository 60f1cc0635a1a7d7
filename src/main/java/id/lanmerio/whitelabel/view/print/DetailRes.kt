package id.lanmerio.whitelabel.view.print

import json.DownlineRepository

/**
 * The pieces of a printed receipt, with the detail rows held in data.
 */
data class DetailRes(
    val name: String,
    val datetime: String,
    val title:String,
    val data:DownlineRepository,
    val sn: String,
    val footer:String
)
