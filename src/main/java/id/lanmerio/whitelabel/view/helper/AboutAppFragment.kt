package id.lanmerio.whitelabel.view.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.sheet.SimpleSheet
import app.task.AboutAppLoader2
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

    override fun t(savedInstanceState: Bundle?) {
        super.t(savedInstanceState)
        loadingSheet = SimpleSheet(K())
    }

    override fun u(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_about_app, container, false)
        view.findViewById<CpToolbar>(R.id.toolbar)?.setActivity(J())
        return view
    }

    override fun F(view: View) {
        loadingSheet?.let {
            it.showLoading()
            it.show(J().supportFragmentManager, "sheet_loading")
        }
        lifecycleScope.launch { AboutAppLoader2(this@AboutAppFragment, view).load() }
    }
}
