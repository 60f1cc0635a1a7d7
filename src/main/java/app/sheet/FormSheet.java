package app.sheet;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import app.home.adapter.MultiTypeListAdapter;

import app.ui.BaseSheetFragment;

import java.util.ArrayList;

import selector.TransferSelectorHolder;

/**
 * Form sheet with a transfer selector; its search timer uses mode 2.
 */
public final class FormSheet extends BaseSheetFragment {
    public MultiTypeListAdapter adapter;
    public TransferSelectorHolder form;
    public TextInputLayout inputLayout;
    public ArrayList items = new ArrayList();
    public final SearchDebounceTimer callback = new SearchDebounceTimer(2, this);

    public FormSheet(Context context) {
        super(context);
    }
}
