package app.purchase.handlers;

import app.nav.ActionHandler;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a prepaid product: opens the purchase sheet of the fragment for that product (the
 * order is sent from there, to the fragment's destination number).
 */
public final class PrabayarItemClickListener extends Lambda implements Function1 {
    public final PurchasePrabayarFragment fragment;

    public PrabayarItemClickListener(PurchasePrabayarFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object product) {
        // The click reuses ActionHandler kind 9 with this product. The value must be a Product, or
        // the cast throws.
        new ActionHandler(fragment, 9, (Product) product).invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
