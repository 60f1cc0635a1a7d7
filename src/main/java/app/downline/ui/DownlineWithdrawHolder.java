/*
 * Wraps one DownlineWithdrawFragment reference in a final field and adds no behavior of its own.
 */
package app.downline.ui;

import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;

public final class DownlineWithdrawHolder {
    public final DownlineWithdrawFragment fragment;

    public DownlineWithdrawHolder(DownlineWithdrawFragment fragment) {
        this.fragment = fragment;
    }
}
