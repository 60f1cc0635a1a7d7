/*
 * Holds one PurchasePascabayarFragment reference, set at construction and never changed
 * afterwards.
 */
package app.purchase.handlers;

import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

public final class PascabayarFragmentRef {
    public final PurchasePascabayarFragment fragment;

    public PascabayarFragmentRef(PurchasePascabayarFragment fragment) {
        this.fragment = fragment;
    }
}
