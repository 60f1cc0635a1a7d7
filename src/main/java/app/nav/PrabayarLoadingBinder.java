package app.nav;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes the product loading flag of the prepaid screen: the shimmer shows while products load;
 * afterwards the product card shows, or the empty view when no product came back.
 */
public final class PrabayarLoadingBinder extends Lambda implements Function1 {
    public final RelativeLayout card;
    public final View shimmer;
    public final View empty;
    public final PurchasePrabayarFragment fragment;
    public final int kind;

    public PrabayarLoadingBinder(RelativeLayout card, View shimmer, View empty, PurchasePrabayarFragment fragment, int kind) {
        super(1);
        this.card = card;
        this.shimmer = shimmer;
        this.empty = empty;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value counts as not loading.
        boolean loading = Boolean.TRUE.equals(value);
        List products = (List) this.fragment.getPurchaseViewModel().productsLiveData.getValue();
        // "none" holds only after loading ends, so the card stays visible during a load even with
        // an empty list.
        boolean none = !loading && (products == null || products.isEmpty());
        // The card is used without a null check and must be set; the shimmer and empty views may
        // be null.
        this.card.setVisibility(none ? View.GONE : View.VISIBLE);
        if (this.shimmer != null) this.shimmer.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (this.empty != null) this.empty.setVisibility(none ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
