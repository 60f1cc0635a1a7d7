package id.lanmerio.whitelabel.view.helper

import android.os.Bundle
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_page_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 of TransferDetailBinder fills the title and message from the error JSON.
        val binder = TransferDetailBinder(view, 0)
        // The observer is tied to the view's lifecycle, so a recreated view observes afresh and
        // never twice.
        accountViewModel.jsonLiveData.observe(viewLifecycleOwner) { binder.invoke(it) }
        view.findViewById<View>(R.id.btnRetry)?.setOnClickListener {
            // The retry runs in the fragment's scope, so it goes on even if the view is torn down
            // meanwhile.
            lifecycleScope.launch { PageErrorRetry(this@PageErrorFragment, requireContext()).load() }
        }
    }
}
