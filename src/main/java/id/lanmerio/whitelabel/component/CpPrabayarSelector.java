/*
 * Selector view for operators. The constructor inflates the layout, writes fixed title and
 * description texts, and builds an ItemListSheet whose callback is a SelectorItemClickListener
 * tied to this view. setPurchaseViewModel must be called before setFragmentManager, which then
 * subscribes two PrabayarSelectorObserver instances to the model's loading and operators LiveData.
 * The click listener and the fragment manager are only stored.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import selector.PrabayarSelectorObserver;
import selector.SelectorItemClickListener;

import app.observer.LiveDataObserver;

import app.sheet.OperatorListener;
import app.sheet.ItemListSheet;

import app.purchase.handlers.PurchaseViewModel;

import id.lanmerio.sp21259.R;

public final class CpPrabayarSelector extends ConstraintLayout {
    public FragmentManager fragmentManager;
    public OperatorListener onItemClickListener;
    public PurchaseViewModel purchaseViewModel;
    public final ItemListSheet sheet;

    public CpPrabayarSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.cp_prabayar_selector, this);
        TextView title = (TextView) findViewById(R.id.txvPrabayarTitle);
        // These fixed strings replace whatever text the layout defines. Each one is skipped when
        // its view is absent.
        if (title != null) {
            title.setText("Produk");
        }
        TextView description = (TextView) findViewById(R.id.txvPrabayarDescription);
        if (description != null) {
            description.setText("Pilih Operator");
        }
        Context sheetContext = getContext();
        ItemListSheet itemListSheet = new ItemListSheet(sheetContext);
        itemListSheet.callback = new SelectorItemClickListener(0, this);
        this.sheet = itemListSheet;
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
        // Without a model nothing is observed, and setting one later does not subscribe by itself.
        if (purchaseViewModel != null) {
            LiveData loading = purchaseViewModel.loadingLiveData;
            if (loading != null) {
                PrabayarSelectorObserver loadingObserver = new PrabayarSelectorObserver(this, 0);
                // The owner comes from the view tree, so the view must be attached under a host
                // that registered one.
                loading.observe(ViewTreeLifecycleOwner.get(this), new LiveDataObserver(5, loadingObserver));
            }
        }
        PurchaseViewModel viewModel = this.purchaseViewModel;
        if (viewModel != null) {
            LiveData operators = viewModel.operators;
            if (operators != null) {
                // Index 1 serves the operators stream, and index 0 serves the loading stream
                // above.
                PrabayarSelectorObserver listObserver = new PrabayarSelectorObserver(this, 1);
                operators.observe(ViewTreeLifecycleOwner.get(this), new LiveDataObserver(5, listObserver));
            }
        }
    }

    public final void setOnItemClickListener(OperatorListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setPurchaseViewModel(PurchaseViewModel purchaseViewModel) {
        this.purchaseViewModel = purchaseViewModel;
    }
}
