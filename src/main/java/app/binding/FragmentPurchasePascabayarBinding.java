/*
 * Holds the inflated pascabayar purchase fragment's root and its PurchaseViewModel. Setting the
 * model only stores it and touches no views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.purchase.handlers.PurchaseViewModel;
import id.lanmerio.sp21259.R;

/**
 * The root of fragment_purchase_pascabayar and its view model.
 */
public class FragmentPurchasePascabayarBinding {
    public final View root;
    public PurchaseViewModel viewModel;

    public FragmentPurchasePascabayarBinding(View root) {
        this.root = root;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent rather than the layout's own
     * root.
     */
    public static FragmentPurchasePascabayarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentPurchasePascabayarBinding(inflater.inflate(R.layout.fragment_purchase_pascabayar, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    public void setViewModel(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
