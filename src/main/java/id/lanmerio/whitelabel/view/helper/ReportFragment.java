/*
 * onCreate makes the loading sheet and the category sheet. onViewCreated then keeps the validation
 * text view, gives the category sheet's adapter a CategoryItem listener, wires the category field
 * and the submit button, and shows the loading sheet while ReportCategoriesLoader runs. The submit
 * listener gets the report text field and the root view. showValidationErrors writes a refused
 * answer into the validation view, so it may only run after onViewCreated has set
 * reportValidation.
 */
package id.lanmerio.whitelabel.view.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.requests.CategoryItem;

import kotlin.jvm.internal.Intrinsics;
import app.sheet.HelpCenterSheet;
import app.sheet.MultiActionClickListener;
import app.sheet.SimpleSheet;
import app.task.ReportCategoriesLoader;
import app.task.ReportCategoryClickListener;
import app.ui.ViewModelFragment;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;

import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Report-a-problem screen: a category picked from a sheet of the server's categories, the text of
 * the report, and the send button.
 */
public final class ReportFragment extends ViewModelFragment {
    /**
     * Both sheets are made in onCreate, before onViewCreated reaches them through getSheet.
     */
    public SimpleSheet loadingSheet;
    public HelpCenterSheet sheet;
    /** The picked category; null until one is picked. */
    public Detail detail;
    public TextView reportValidation;

    public final HelpCenterSheet getSheet() {
        return this.sheet;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingSheet = new SimpleSheet(requireContext());
        this.sheet = new HelpCenterSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setActivity(requireActivity());
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        this.reportValidation = view.findViewById(R.id.txvReportValidation);
        // A picked row fills the category field and is kept in detail.
        getSheet().helpAdapter.listener = new CategoryItem(this, view);
        view.findViewById(R.id.category).setOnClickListener(new ReportCategoryClickListener(this, 0));
        view.findViewById(R.id.submit).setOnClickListener(new MultiActionClickListener(this, view.findViewById(R.id.report), view, 2));
        // The categories load behind the loading sheet, which closes once they arrive.
        this.loadingSheet.showLoading();
        this.loadingSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        // Starts on the fragment's lifecycle scope at once; the lambda passes its continuation to
        // the loader's load.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ReportCategoriesLoader(this).load((Continuation) continuation));
    }

    /**
     * Shows the field errors of a refused report under the form, or its message when it names no
     * field.
     */
    public final void showValidationErrors(View view, String response) {
        StringBuilder messages = new StringBuilder();
        try {
            JSONObject json = new JSONObject(response);
            JSONObject errors = json.optJSONObject("errors");
            // Each key of errors adds the first message of its array, one per line, in the order
            // keys() yields them. Example: {"errors":{"a":["Required"],"b":["Too short","x"]}}
            // gives "Required\nToo short".
            if (errors != null) {
                Iterator<String> keys = errors.keys();
                while (keys.hasNext()) {
                    if (messages.length() > 0) {
                        messages.append("\n");
                    }
                    // A value that is not an array, or an empty array, throws here and sends the
                    // whole result to the catch block.
                    messages.append(errors.getJSONArray(keys.next()).getString(0));
                }
            }
            // When no field gave a message, the top-level message is used, or else the raw
            // response; {"message":"Busy"} shows Busy.
            if (messages.length() == 0) {
                messages.append(json.optString("message", response));
            }
        } catch (Exception e) {
            // Any parse error drops what was built so far and shows the raw response, for example
            // a plain-text server error page.
            messages.setLength(0);
            messages.append(response);
        }
        this.reportValidation.setText(messages.toString());
        this.reportValidation.setVisibility(View.VISIBLE);
    }
}
