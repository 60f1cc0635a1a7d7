/*
 * One pager tab: its title and the fragment it shows.
 */
package id.lanmerio.whitelabel.model

import androidx.fragment.app.Fragment

data class ViewPagerTab(
    val title: String,
    val fragment: Fragment
)
