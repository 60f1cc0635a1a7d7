/*
 * Selector view for the pascabayar list. The constructor inflates the layout and builds a
 * SearchSheet whose callback is a SelectorItemClickListener tied to this view. Callers must set
 * the PurchaseViewModel first and then call setFragmentManager, which subscribes two
 * SelectorVisibilityObserver instances to the model's loading and list LiveData. The item listener
 * and the fragment manager are only stored here for other code to read.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import selector.SelectorVisibilityObserver;
import selector.SelectorItemClickListener;

import app.observer.LiveDataObserver;

import app.sheet.PascabayarListener;
import app.sheet.SearchSheet;

import app.purchase.handlers.PurchaseViewModel;

import id.lanmerio.sp21259.R;

public final class CpPascabayarSelector extends ConstraintLayout {
    public FragmentManager fragmentManager;
    public PascabayarListener onItemClickListener;
    public final SearchSheet sheet;
    public PurchaseViewModel purchaseViewModel;

    public CpPascabayarSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.cp_pascabayar_selector, this);
        Context sheetContext = getContext();
        SearchSheet searchSheet = new SearchSheet(sheetContext);
        searchSheet.callback = new SelectorItemClickListener(0, this);
        this.sheet = searchSheet;
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return this.purchaseViewModel;
    }

    /**
     * Each call adds two observers that live as long as the hosting fragment's view, so they go
     * with that view.
     */
    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        PurchaseViewModel purchaseViewModel = this.purchaseViewModel;
        // If no model is set yet, nothing is observed, and a later setPurchaseViewModel does not
        // subscribe on its own.
        if (purchaseViewModel != null) {
            LiveData loading = purchaseViewModel.loadingLiveData;
            if (loading != null) {
                SelectorVisibilityObserver loadingObserver = new SelectorVisibilityObserver(this, 0);
                // ViewTreeLifecycleOwner.get looks the owner up on the view tree. The view must
                // therefore be attached under a host that registered one.
                loading.observe(ViewTreeLifecycleOwner.get(this), new LiveDataObserver(4, loadingObserver));
            }
        }
        PurchaseViewModel viewModel = this.purchaseViewModel;
        if (viewModel != null) {
            LiveData pascabayarList = viewModel.pascabayarList;
            if (pascabayarList != null) {
                // Index 1 is used for the list stream, and index 0 for the loading stream above.
                SelectorVisibilityObserver listObserver = new SelectorVisibilityObserver(this, 1);
                pascabayarList.observe(ViewTreeLifecycleOwner.get(this), new LiveDataObserver(4, listObserver));
            }
        }
    }

    public final void setOnItemClickListener(PascabayarListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setPurchaseViewModel(PurchaseViewModel purchaseViewModel) {
        this.purchaseViewModel = purchaseViewModel;
    }
}
