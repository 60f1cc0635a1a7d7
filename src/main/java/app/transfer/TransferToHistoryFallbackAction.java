/*
 * Navigation step that TransferClickListener uses when it sees a page config value of 12. It
 * targets the same action id and builds the same typeTransfer bundle as TransferToHistoryAction.
 * Equality needs the same class and an equal type string.
 */
package app.transfer;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringHelper;
import id.lanmerio.sp21259.R;

public final class TransferToHistoryFallbackAction implements NavDirections {
    public final String typeTransfer;

    public TransferToHistoryFallbackAction(String typeTransfer) {
        this.typeTransfer = typeTransfer;
    }

    @Override
    public final int getActionId() {
        return R.id.action_transferFragment_to_trasferHistoryFragment;
    }

    @Override
    public final Bundle getArguments() {
        // The bundle is built fresh on each call, under the same key that HistoryItemClickHandler
        // and TransferToHistoryAction use.
        Bundle bundle = new Bundle();
        bundle.putString("typeTransfer", this.typeTransfer);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferToHistoryFallbackAction)) {
            return false;
        }
        TransferToHistoryFallbackAction other = (TransferToHistoryFallbackAction) obj;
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
        // Prints the same label as TransferToHistoryAction, so the two cannot be told apart in
        // logs.
        return StringHelper.appendPart(new StringBuilder("ActionTransferFragmentToTrasferHistoryFragment(typeTransfer="), this.typeTransfer, ")");
    }
}
