/*
 * Bottom sheet that shows help entries in a list: the constructor sets the help layout and
 * attaches an adapter that starts with an empty list.
 */
package app.sheet;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.PaymentOptionAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import id.lanmerio.sp21259.R;
import app.ui.BaseSheetFragment;

import java.util.ArrayList;

public final class HelpCenterSheet extends BaseSheetFragment {

    public final PaymentOptionAdapter helpAdapter = new PaymentOptionAdapter(new ArrayList());

    public HelpCenterSheet(Context context) {
        super(context);
        BottomSheetDialog sheetDialog = this.dialog;
        sheetDialog.setContentView(R.layout.df_sheet_help_center);
        RecyclerView recyclerView = (RecyclerView) sheetDialog.findViewById(R.id.list_view);
        // When the layout has no list view, the adapter is simply not attached and no error is
        // raised.
        if (recyclerView != null) {
            recyclerView.setAdapter(this.helpAdapter);
        }
    }
}
