package id.lanmerio.whitelabel.modelnetwork

import u7.b_2

/**
 * Every property has a default, so a banner can be built with no arguments. information_id is the
 * only nullable field, yet it also defaults to "" rather than null.
 */
data class DataBanner(

    @b_2("id")
    val id: Int = 0,

    val created_at: String = "",

    val created_by: String = "",

    val banner: String = "",

    val information_id: String? = "",

    val title: String = "",

    val status: String = "",

    val updated_at: String = "",

    val updated_by: String = ""

)
