/*
 * Shows one deposit's detail. onCreate parses the shared view model's depositJson with Gson. It
 * yields a history entry, whose converted rows fill the list at once, or a Deposit with an empty
 * list. onViewCreated sets up the WebView and binds depositDetail to a DepositDetailUpdater.
 * loadDetail shows a loading sheet and launches loadDeposit when no detail is present yet or when
 * the toolbar button is pressed.
 */
package id.lanmerio.whitelabel.view.deposit

import app.home.adapter.DetailRowAdapter
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.deposit.loadDeposit
import app.deposit.DepositDetailUpdater
import app.deposit.DepositViewModel
import app.observer.LiveDataObserver
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.Deposit
import com.google.gson.Gson
import kotlinx.coroutines.launch
import app.sheet.SimpleSheet
import app.ui.ViewModelFragment
import util.DialogHelper

/**
 * Shows one deposit's detail, built from the JSON held in the shared view model's depositJson, and loads
 * the full record on demand.
 */
class DepositDetailFragment : ViewModelFragment() {

    /**
     * Read from the arguments in onCreate under keys "param1" and "param2"; they stay null when
     * there are no arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * activityViewModels scopes this to the host activity, so submitted, depositJson and
     * depositDetail are shared with whoever filled them before this fragment opened.
     */
    private val viewModelDelegate: DepositViewModel by activityViewModels()
    val depositViewModel: DepositViewModel
        get() = viewModelDelegate

    /**
     * onCreate sets only one of deposit and historyDeposit, chosen by submitted; loadDetail reads
     * deposit first.
     */
    var deposit: Deposit? = null
    var historyDeposit: DataHistoryDeposit? = null
    /**
     * Created in onCreate, so a loadDetail call before onCreate skips everything through the safe
     * call.
     */
    var loadingSheet: SimpleSheet? = null

    /**
     * Assigned in onCreate; it stays null only when the history JSON parses to null, and then
     * onCreateView attaches no adapter.
     */
    @JvmField var detailRowAdapter: DetailRowAdapter? = null

    fun loadDetail() {
        // only fall back to the history entry when no deposit is set
        val id = if (deposit != null) deposit?.id else historyDeposit?.id
        // Example: deposit null and historyDeposit holding id and type, so both come from the
        // history entry; with both objects null, id and type are null and no request is made.
        val type = if (deposit != null) deposit?.type else historyDeposit?.type
        loadingSheet?.apply {
            // Nothing starts unless both id and type are known; the isAdded() check on the sheet also
            // gates the request.
            if (!isAdded() && id != null && type != null) {
                showLoading()
                dialog?.setCancelable(false)
                show(this@DepositDetailFragment.requireActivity().supportFragmentManager, "sheet_loading")
                // lifecycleScope cancels this coroutine when the fragment is destroyed; the
                // loading sheet is not dismissed here.
                this@DepositDetailFragment.lifecycleScope.launch {
                    loadDeposit(id, type)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // requireContext is usable here because onCreate runs after the fragment is attached.
        loadingSheet = SimpleSheet(requireContext())
        // An unsubmitted view model means depositJson holds a history entry, whose rows can be shown
        // at once; otherwise depositJson holds a Deposit and the list starts empty.
        if (!depositViewModel.submitted) {
            // When Gson yields null, the let block is skipped and detailRowAdapter stays null.
            historyDeposit =
                Gson().fromJson(depositViewModel.depositJson, DataHistoryDeposit::class.java)
            historyDeposit?.let {
                val res = DialogHelper.toDepositResponse(it)
                detailRowAdapter = DetailRowAdapter(ArrayList(res.data))
            }
        } else {
            deposit =
                Gson().fromJson(depositViewModel.depositJson, Deposit::class.java)
            detailRowAdapter = DetailRowAdapter(arrayListOf<Any>())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_deposit_detail, container, false)

        // Both the detail layout and the group card start hidden in every case.
        view?.let {
            it.findViewById<LinearLayout>(R.id.detail)?.also {
                it.visibility = View.GONE
            }
            it.findViewById<CardView>(R.id.group)?.also {
                it.visibility = View.GONE
            }
            it.findViewById<CpToolbar>(R.id.toolbar)?.apply {
                setActivity(requireActivity())
                // Pressing toolbarMore runs loadDetail again, which starts a new request only
                // while the loading sheet is not added.
                findViewById<ImageButton>(R.id.toolbarMore)?.apply {
                    setOnClickListener {
                        loadDetail()
                    }
                }
            }
            if (detailRowAdapter != null) {
                it.findViewById<RecyclerView>(R.id.rv_detail)?.also { rv ->
                    rv.adapter = detailRowAdapter
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var btnCopyId: ImageButton? = view.findViewById(R.id.btn_salin_nomor)
        var btnCopyNominal: ImageButton? = view.findViewById(R.id.btn_salin_nominal)
        // The clipboard goes with the two copy buttons to DepositDetailUpdater.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


        // The !! throws if the layout has no view with the webview id.
        var webView: WebView = view.findViewById<WebView>(R.id.webview)!!

        webView.webChromeClient = WebChromeClient()

        val webSettings = webView.settings

        webSettings.apply {
            useWideViewPort = true
            allowContentAccess = true
            allowFileAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        // Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed,
        // while the activity-scoped LiveData lives on.
        depositViewModel.depositDetail.observe(viewLifecycleOwner, LiveDataObserver(0, DepositDetailUpdater(
            view,
            this@DepositDetailFragment,
            webView,
            btnCopyId,
            btnCopyNominal,
            clipboard
        )))

        // The activity-scoped value survives view recreation, so a detail that is already loaded
        // is reused and not fetched again.
        if ( depositViewModel.depositDetail.value == null) {
            loadDetail()
        }
    }
}
