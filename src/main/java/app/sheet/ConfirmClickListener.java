package app.sheet;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Maps each action code to a fixed true or false passed to the confirm callback.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final Function1 callback;

    public ConfirmClickListener(int i, Function1 function1Callback) {
        this.action = i;
        this.callback = function1Callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Function1 function1Callback = this.callback;
        // Actions 2, 4 and 6 report false; 0, 1, 3, 5 and any other code report true.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.TRUE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.TRUE);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.FALSE);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.TRUE);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.FALSE);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.TRUE);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(function1Callback, "$confirm");
                function1Callback.invoke(Boolean.TRUE);
                return;
        }
    }
}
