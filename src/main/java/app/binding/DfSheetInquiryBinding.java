/*
 * Binds the postpaid inquiry sheet's views by id and wires them to a PurchaseViewModel. inflate
 * builds the binding, and setViewModel must follow before any bill data shows. After that, each
 * change of the model's detail rows puts a new adapter on the list and rewrites the total.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter.DetailRowAdapter;
import app.purchase.handlers.PurchaseViewModel;
import id.lanmerio.sp21259.R;

/**
 * The views of df_sheet_inquiry (the postpaid bill sheet); its view model's bill rows fill the
 * list, with the total to pay, and the PIN field shows as the account's PIN setting says.
 */
public class DfSheetInquiryBinding {
    public final View root;
    public final RecyclerView rvDetail;
    public final MaterialButton btnConfirm;
    public final MaterialButton btnClose;
    public final View pinLabel;
    public final TextView totalPayment;
    /**
     * Stays null until setViewModel is called.
     */
    public PurchaseViewModel viewModel;

    public DfSheetInquiryBinding(View root) {
        this.root = root;
        this.rvDetail = root.findViewById(R.id.rv_detail);
        this.btnConfirm = root.findViewById(R.id.btnConfirm);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.pinLabel = root.findViewById(R.id.pin_label);
        this.totalPayment = root.findViewById(R.id.total_payment);
    }

    public static DfSheetInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DfSheetInquiryBinding(inflater.inflate(R.layout.df_sheet_inquiry, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    public void setViewModel(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        // pinVisibility is read only once here, so a later change to it does not reach the label.
        pinLabel.setVisibility(viewModel.pinVisibility);
        // observeForever has no lifecycle owner, so updates arrive whether or not the sheet is
        // showing. If details already holds rows, the callback runs at once.
        viewModel.details.observeForever(rows -> {
            // The rows are copied into a new list so the adapter holds its own list; null rows
            // give the adapter null.
            rvDetail.setAdapter(new DetailRowAdapter(rows == null ? null : new ArrayList((List) rows)));
            // The total is read at each row change, so it shows the model's value at that moment.
            totalPayment.setText(viewModel.totalPayment);
        });
    }
}
