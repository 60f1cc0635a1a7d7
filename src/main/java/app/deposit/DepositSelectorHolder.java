/*
 * Holds a DepositFeatureFragment and a CpDepositSelector together as two final references set once
 * in the constructor, with no behaviour of its own.
 */
package app.deposit;

import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;

public final class DepositSelectorHolder {
    public final DepositFeatureFragment fragment;
    public final CpDepositSelector selector;

    public DepositSelectorHolder(DepositFeatureFragment fragment, CpDepositSelector selector) {
        this.fragment = fragment;
        this.selector = selector;
    }
}
