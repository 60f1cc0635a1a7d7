/*
 * Drives the empty-state and loader views of several list screens from a loading flag. kind picks
 * the screen whose LiveData list is checked once loading ends, and it also decides which
 * constructor view counts as the empty view. The list is read only when the flag turns off, from
 * its current value, so a screen's list must be set before its flag goes false.
 */
package app.nav;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.downline.ui.DownlineCommissionFragment;
import app.downline.ui.DownlineViewModel;
import app.downline.ui.DownlineWithdrawListFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.transfer.TrasferHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes a list's loading flag. While loading, the loader shows and the empty view hides; when
 * done, the loader hides and the empty view shows only if the list of the screen (picked by kind)
 * is empty. Kind 7 gets (loader, empty), the others (empty, loader); for kinds 8 and 9 the second
 * view is the selector, hidden with an empty list.
 */
public final class ListLoadingObserver extends Lambda implements Function1 {
    public final View first;
    public final View second;
    public final Fragment fragment;
    public final int kind;

    public ListLoadingObserver(View first, View second, Fragment fragment, int kind) {
        super(1);
        this.first = first;
        this.second = second;
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Kinds 5 to 9 map to fixed screens. Any other kind is treated as the transfer history screen,
     * whose list follows historyType: "app" picks sesamaList, and anything else picks bankList.
     */
    private LiveData list() {
        switch (this.kind) {
            case 5:
                return ((DownlineViewModel) ((DownlineCommissionFragment) this.fragment).downlineViewModel.getValue()).komisiItems;
            case 6:
                return ((DownlineViewModel) ((DownlineWithdrawListFragment) this.fragment).downlineViewModel.getValue()).withdrawalItems;
            case 7:
                return ((InformationFragment) this.fragment).getSharedViewModel().informationItems;
            case 8:
                return ((PurchasePascabayarFragment) this.fragment).getPurchaseViewModel().pascabayarList;
            case 9:
                return ((PurchasePrabayarFragment) this.fragment).getPurchaseViewModel().operators;
            default: {
                TrasferHistoryFragment history = (TrasferHistoryFragment) this.fragment;
                return Intrinsics.areEqual(history.historyType, "app") ? history.getSecureViewModel().sesamaList : history.getSecureViewModel().bankList;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Example: kind 7 built with (loader, empty) swaps them so that empty is the second view,
        // while kind 5 built with (empty, loader) keeps the order.
        View empty = this.kind == 7 ? this.second : this.first;
        View other = this.kind == 7 ? this.first : this.second;
        boolean selector = this.kind == 8 || this.kind == 9;
        // Only Boolean.TRUE counts as loading, so null or false runs the finished branch.
        if (Boolean.TRUE.equals(value)) {
            if (empty != null) empty.setVisibility(View.GONE);
            // For kinds 8 and 9, the selector is left as it is while loading.
            if (other != null && !selector) other.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        List items = (List) list().getValue();
        // A list value that was never set counts as empty, so the screen shows its empty view.
        boolean isEmpty = items == null || items.isEmpty();
        if (empty != null) empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Trace for kind 8: finishing with 3 items leaves the selector untouched, and finishing
        // with 0 items hides it; for other kinds the loader hides in both cases.
        if (other != null && (!selector || isEmpty)) other.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
