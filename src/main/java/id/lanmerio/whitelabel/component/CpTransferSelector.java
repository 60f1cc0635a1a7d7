package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.text.SpannableString;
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
    public BankListSheet cpDfDepositSheet;
    public BankPickListener onItemClickListener;
    public TransferViewModel secureTransferViewModel;

    public CpTransferSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.cp_transfer_selector, this);
        TextView textView = (TextView) findViewById(R.id.legal_license_nobu);
        if (textView != null) {
            CharSequence text = textView.getText();
            SpannableString spannableString = new SpannableString(text);
            String string = getContext().getString(R.string.legal_bank_indonesia);
            // Render the text from the bank notice onwards in the semibold font.
            int indexOf = StringsKt.indexOf(spannableString, string, 0, false);
            int length = spannableString.length();
            Context context2 = getContext();
            // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge takes the
            // span too.
            spannableString.setSpan(new FontSpan(context2, R.font.inter_semibold), indexOf, length, 18);
            textView.setText(spannableString);
        }
        Context context3 = getContext();
        BankListSheet formSheet = new BankListSheet(context3);
        this.cpDfDepositSheet = formSheet;
        // The callback is attached after the field is set, so it only applies to the sheet created
        // here.
        formSheet.callback = new TransferSelectorHolder(this);
    }

    public final BankListSheet getCpDfDepositSheet() {
        return this.cpDfDepositSheet;
    }

    public final TransferViewModel getSecureTransferViewModel() {
        return this.secureTransferViewModel;
    }

    /**
     * A sheet passed here keeps its own callback; the TransferSelectorHolder from the constructor
     * is not moved to it.
     */
    public final void setCpDfDepositSheet(BankListSheet formSheet) {
        this.cpDfDepositSheet = formSheet;
    }

    public final void setOnItemClickListener(BankPickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setSecureTransferViewModel(TransferViewModel transferViewModel) {
        this.secureTransferViewModel = transferViewModel;
    }
}
