/*
 * Shows the user's referral code with copy and share buttons, and a paged list of downlines held
 * in an activity-scoped DownlineViewModel. onCreate builds the adapter, binds it to downlineItems
 * and requests the current page. onViewCreated wires the views. The list, the "show more" card,
 * the shimmer loader and the empty view then follow downlineItems, downlineHasMore and
 * downlineLoading. Because the view model is shared across the activity, pages and flags outlive
 * this fragment's view.
 */
package app.downline.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.DownlineListAdapter
import app.home.adapter.HistoryUpdate
import app.ui.ViewModelFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.model.ApplicationClient

class DownlineReferralFragment : ViewModelFragment() {
    private var adapter: DownlineListAdapter? = null

    private var param1: String? = null
    private var param2: String? = null

    private val downlineViewModel: DownlineViewModel by activityViewModels()

    fun getViewModel(): DownlineViewModel {
        return downlineViewModel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        val downlineViewModel = getViewModel()
        // The observer lives as long as this fragment, like the adapter it fills.
        adapter = DownlineListAdapter(requireContext(), {}, 1).also { listAdapter ->
            getViewModel().downlineItems.observe(this, Observer<Any?> {
                HistoryUpdate(listAdapter, 1).invoke(it)
            })
        }
        // Starts with the page the view model already holds, which can be null before any page was
        // loaded.
        downlineViewModel.loadDownline(getAccountViewModel(), downlineViewModel.downlinePage)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_list_downline_customer,
            container, false
        )
    }


    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inisialisasi variabel referralCode di dalam onViewCreated

        var referralCode = ""
        // The share text ends with the referral code, which is appended below only when a client
        // is present; with no client the intent has no EXTRA_TEXT.
        val message ="Download aplikasi "+getString(R.string.app_name)+" lalu masukkan kode referral "
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"

        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The client is read once from the current LiveData value, so a client that arrives later
        // does not update the shown code, the clip text or the share intent.
        val client: ApplicationClient? =  getAccountViewModel().getClientLiveData().value as ApplicationClient?;
        if (client != null) {
            view.findViewById<TextView>(R.id.txvNominal)?.text=
                    client.userInfo?.referral
            referralCode  =  client.userInfo?.referral ?: ""
            shareIntent.putExtra(Intent.EXTRA_TEXT, message+referralCode)
        }


        // Use the Handler to post the RecyclerView setup
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 100 ms after onViewCreated on the main looper. The RecyclerView is looked up at
            // that point from the captured root view, and it gets the adapter built in onCreate.
            val layoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val rcvItemPage = view.findViewById<RecyclerView>(R.id.rcvlistItem)
            adapter?.let { rcvItemPage?.setAdapter(it) }
            rcvItemPage?.setLayoutManager(layoutManager)
        }, 100)

        val loader = view.findViewById<ShimmerFrameLayout>(R.id.loader)
        val btnShowMore = view.findViewById<MaterialButton>(R.id.btn_show_more)
        val cardShowMore = view.findViewById<CardView>(R.id.card_show_more)
        // The layout must contain this view (!! throws otherwise). It starts hidden, and only the
        // loading observer shows it.
        val emptyView: View = view.findViewById<View>(R.id.empty)!!
        emptyView.setVisibility(View.GONE)
        // Requests the page after the one held; loadDownline stores it, so each press loads the next page.
        btnShowMore?.setOnClickListener {
            // With downlinePage at 2 the button asks for page 3; while it is still null it asks
            // for page 2.
            val nextPage = (getViewModel().downlinePage ?: 1) + 1
            getViewModel().loadDownline(getAccountViewModel(), nextPage)
        }
        // The flag must be non-null: true shows the card and false hides it.
        getViewModel().downlineHasMore.observe(
            viewLifecycleOwner,
            Observer { hasMore: Boolean? ->
                cardShowMore?.setVisibility(if (hasMore!!) View.VISIBLE else View.GONE)
            }
        )

        // The loader and empty view react only while the list is empty: loading true starts the
        // shimmer, and false stops it and shows the empty view. Once items exist, any change only
        // stops the shimmer, and nothing here hides the empty view again.
        getViewModel().downlineLoading.observe(viewLifecycleOwner,
            Observer { isLoading: Boolean? ->

                if ((getViewModel().downlineItems.value as ArrayList<*>?).isNullOrEmpty()) {
                    if (isLoading!!) {
                        loader?.showShimmer(true)
                        loader?.startShimmer()
                    } else {
                        loader?.hideShimmer()
                        loader?.stopShimmer()
                        emptyView.visibility = View.VISIBLE
                    }
                } else {

                    loader?.hideShimmer()
                    loader?.stopShimmer()

                }

            })


        view.findViewById<ImageButton?>(R.id.btn_salin_nomor)?.setOnClickListener {

             // Uses referralCode as set when the view was created, so the copied code is empty
             // when no client was present.
             val clip = ClipData.newPlainText("Share Kode Referral", "kode referral : $referralCode")
            clipboard.setPrimaryClip(clip)
        }
        view.findViewById<ImageButton?>(R.id.btn_share_nomor)?.setOnClickListener {
            // Starts the text/plain intent built above directly, without a chooser.
            startActivity(shareIntent)
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
