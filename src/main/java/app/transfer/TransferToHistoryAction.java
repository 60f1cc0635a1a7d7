/*
 * Navigation step from the transfer screen to the history screen, carrying typeTransfer as its
 * only argument. Equality and hashing use that string alone, so two actions with the same type
 * compare equal.
 */
package app.transfer;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringHelper;
import id.lanmerio.sp21259.R;

public final class TransferToHistoryAction implements NavDirections {
    public final String typeTransfer;

    public TransferToHistoryAction(String typeTransfer) {
        this.typeTransfer = typeTransfer;
    }

    @Override
    public final int getActionId() {
        return R.id.action_transferFragment_to_trasferHistoryFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so callers can change it without affecting this
        // action.
        Bundle bundle = new Bundle();
        bundle.putString("typeTransfer", this.typeTransfer);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A TransferToHistoryFallbackAction never compares equal to this class, even when it holds
        // the same type.
        if (!(obj instanceof TransferToHistoryAction)) {
            return false;
        }
        TransferToHistoryAction other = (TransferToHistoryAction) obj;
        if (!Intrinsics.areEqual(this.typeTransfer, other.typeTransfer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String type = this.typeTransfer;
        return type == null ? 0 : type.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelper.appendPart(new StringBuilder("ActionTransferFragmentToTrasferHistoryFragment(typeTransfer="), this.typeTransfer, ")");
    }
}
