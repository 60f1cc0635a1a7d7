/*
 * Value object that carries the typeTransfer navigation argument. Equality and hashing depend only
 * on that string, and a null string hashes to 0.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;
import app.text.StringHelper;

public final class TransferHistoryArgs {
    public final String typeTransfer;

    public TransferHistoryArgs(String typeTransfer) {
        this.typeTransfer = typeTransfer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferHistoryArgs)) {
            return false;
        }
        TransferHistoryArgs other = (TransferHistoryArgs) obj;
        // Intrinsics.areEqual treats two nulls as equal.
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
        // The printed label differs from the class name, so log output shows
        // TrasferHistoryFragmentArgs.
        return StringHelper.appendPart(new StringBuilder("TrasferHistoryFragmentArgs(typeTransfer="), this.typeTransfer, ")");
    }
}
