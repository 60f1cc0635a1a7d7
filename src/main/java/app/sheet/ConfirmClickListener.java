/*
 * Click handler that reports a fixed yes or no answer to a Kotlin callback. The action code given
 * at construction decides whether onClick passes true or false; the clicked view is ignored.
 */
package app.sheet;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Codes 2, 4 and 6 pass false, while 0, 1, 3, 5 and any other value pass true; for example,
     * action 4 calls confirm(false).
     */
    public final int action;
    public final Function1 callback;

    public ConfirmClickListener(int action, Function1 confirm) {
        this.action = action;
        this.callback = confirm;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Function1 confirm = this.callback;
        switch (action) {
            case 0:
                // Every branch first makes this null check, so a callback built as null throws
                // NullPointerException and is never invoked.
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.TRUE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.TRUE);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.FALSE);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.TRUE);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.FALSE);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.TRUE);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(confirm, "$confirm");
                confirm.invoke(Boolean.TRUE);
                return;
        }
    }
}
