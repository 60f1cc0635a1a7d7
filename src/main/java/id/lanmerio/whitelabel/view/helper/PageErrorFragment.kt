package id.lanmerio.whitelabel.view.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.task.PageErrorRetry
import app.task.TransferDetailBinder
import app.ui.ViewModelFragment
import id.lanmerio.sp21259.R
import kotlinx.coroutines.launch

/**
 * Error page of the start: shows the title and message of the session's error JSON; retry reads
 * the account again and goes on to the main screen.
 */
class PageErrorFragment : ViewModelFragment() {

    override fun u(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_page_error, container, false)

    override fun F(view: View) {
        val binder = TransferDetailBinder(view, 0)
        accountViewModel.jsonLiveData.observe(viewLifecycleOwner) { binder.invoke(it) }
        view.findViewById<View>(R.id.btnRetry)?.setOnClickListener {
            lifecycleScope.launch { PageErrorRetry(this@PageErrorFragment, K()).load() }
        }
    }
}
