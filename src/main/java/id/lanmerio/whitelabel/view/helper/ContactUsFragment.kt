/*
 * onViewCreated makes the list adapter, attaches it to rv_list and starts ShowContactUs with the
 * fragment and its view. loadContacts is a static fallback that fills the same adapter from the
 * JSON kept under customerService in the application preferences. It only has an effect after
 * onViewCreated has set adapter.
 */
package id.lanmerio.whitelabel.view.helper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.HostCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.MultiTypeListAdapter
import app.task.ShowContactUs
import app.ui.ViewModelFragment
import com.google.gson.Gson
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.modelnetwork.ResponseContactCenter
import kotlinx.coroutines.launch

/**
 * Contact-us screen: the customer-service contacts from the server, each with a button that opens
 * its link.
 */
class ContactUsFragment : ViewModelFragment() {
    @JvmField
    var adapter: MultiTypeListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contact_us, container, false)
        view.findViewById<CpToolbar>(R.id.toolbar)?.setActivity(requireActivity())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made for each view; until this runs, adapter is null and the setItems call in
        // loadContacts is skipped.
        adapter = MultiTypeListAdapter(3, HostCallback(21, this))
        view.findViewById<RecyclerView>(R.id.rv_list)?.adapter = adapter
        lifecycleScope.launch { ShowContactUs(this@ContactUsFragment, view).load() }
    }

    companion object {
        /** Shows the contacts the splash stored, for when the server's list cannot be had. */
        @JvmStatic
        fun loadContacts(fragment: ContactUsFragment, view: View) {
            val stored = fragment.requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE)
                .getString("customerService", null)
            // A missing preference, a null parse result or a null data field all end as an empty
            // list; Gson may leave data null even though its type is non-null.
            val contacts = stored?.let { Gson().fromJson(it, ResponseContactCenter::class.java)?.data } ?: emptyList()
            fragment.adapter?.setItems(contacts)
            // Both empty-state texts are shown only here, when no contact is listed; this method
            // never hides them.
            if (contacts.isEmpty()) {
                view.findViewById<TextView>(R.id.textView47)?.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.textView7)?.visibility = View.VISIBLE
            }
        }
    }
}
