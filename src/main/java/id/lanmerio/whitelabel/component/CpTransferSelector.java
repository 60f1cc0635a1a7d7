/*
 * Transfer selector view. The constructor inflates its layout, restyles the license text with a
 * font span, and creates a BankListSheet whose callback is a TransferSelectorHolder for this view.
 * The view model and the item listener are only stored through their setters for other code to
 * read.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import selector.TransferSelectorHolder;

import app.sheet.BankListSheet;

import app.confirm.BankPickListener;

import kotlin.text.StringsKt;

import app.transfer.TransferViewModel;

import app.ui.helper.FontSpan;

import id.lanmerio.sp21259.R;

public final class CpTransferSelector extends ConstraintLayout {
    public BankListSheet bankSheet;
    public BankPickListener onItemClickListener;
    public TransferViewModel secureTransferViewModel;

    public CpTransferSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.cp_transfer_selector, this);
        TextView licenseText = (TextView) findViewById(R.id.legal_license_nobu);
        if (licenseText != null) {
            CharSequence text = licenseText.getText();
            SpannableString spannableString = new SpannableString(text);
            String notice = getContext().getString(R.string.legal_bank_indonesia);
            // Render the text from the bank notice onwards in the semibold font.
            int start = StringsKt.indexOf(spannableString, notice, 0, false);
            int length = spannableString.length();
            Context fontContext = getContext();
            // SPAN_INCLUSIVE_INCLUSIVE: text inserted at either edge takes the
            // span too.
            spannableString.setSpan(new FontSpan(fontContext, R.font.inter_semibold), start, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            licenseText.setText(spannableString);
        }
        Context sheetContext = getContext();
        BankListSheet formSheet = new BankListSheet(sheetContext);
        this.bankSheet = formSheet;
        formSheet.callback = new TransferSelectorHolder(this);
    }

    public final BankListSheet getBankSheet() {
        return this.bankSheet;
    }

    public final TransferViewModel getSecureTransferViewModel() {
        return this.secureTransferViewModel;
    }

    public final void setBankSheet(BankListSheet formSheet) {
        // A sheet set here does not get the TransferSelectorHolder callback that the constructor's
        // sheet has, unless the caller assigns one.
        this.bankSheet = formSheet;
    }

    public final void setOnItemClickListener(BankPickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setSecureTransferViewModel(TransferViewModel transferViewModel) {
        this.secureTransferViewModel = transferViewModel;
    }
}
