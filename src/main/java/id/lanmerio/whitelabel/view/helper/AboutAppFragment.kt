/*
 * onCreate makes the loading sheet, onCreateView inflates the layout and hands the toolbar the
 * activity, and onViewCreated shows the sheet in its loading state before it starts ShowAboutApp
 * with the fragment and its view. The sheet has to exist before the view is made, and creating it
 * in onCreate ensures that.
 */
package id.lanmerio.whitelabel.view.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.sheet.SimpleSheet
import app.task.ShowAboutApp
import app.ui.ViewModelFragment
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.component.CpToolbar
import kotlinx.coroutines.launch

/**
 * About-the-app screen: the app's description and its e-mail and phone contacts, loaded behind the
 * loading sheet.
 */
class AboutAppFragment : ViewModelFragment() {
    @JvmField
    var loadingSheet: SimpleSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingSheet = SimpleSheet(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about_app, container, false)
        view.findViewById<CpToolbar>(R.id.toolbar)?.setActivity(requireActivity())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingSheet?.let {
            it.showLoading()
            it.show(requireActivity().supportFragmentManager, "sheet_loading")
        }
        // Runs on the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch { ShowAboutApp(this@AboutAppFragment, view).load() }
    }
}
