/*
 * Holds a DepositFeatureFragment and a CpNominalSelector together as two final references fixed at
 * construction; it adds no logic.
 */
package app.deposit;

import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;

public final class NominalSelectorHolder {
    public final DepositFeatureFragment fragment;
    public final CpNominalSelector selector;

    public NominalSelectorHolder(DepositFeatureFragment fragment, CpNominalSelector selector) {
        this.fragment = fragment;
        this.selector = selector;
    }
}
