/*
 * Keeps the given VerifyRequestFragment in a final field and has no behaviour of its own.
 */
package account.requests;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

public final class VerifyRequestHolder {
    public final VerifyRequestFragment fragment;

    public VerifyRequestHolder(VerifyRequestFragment verifyRequestFragment) {
        this.fragment = verifyRequestFragment;
    }
}
