package app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final int mode;
    public final Intent intent;
    public final Context context;

    public LinkClickListener(Intent intent, Context context, int mode) {
        this.mode = mode;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.intent, "$intent");
                Intrinsics.checkNotNullParameter(this.context, "$context");
                // putExtra changes the stored intent and returns it, so the page extra is
                // overwritten on each click rather than added again.
                this.context.startActivity(this.intent.putExtra("page", "app://tos"));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.intent, "$intent");
                Intrinsics.checkNotNullParameter(this.context, "$context");
                this.context.startActivity(this.intent.putExtra("page", "app://privacy"));
                break;
            }
        }
    }
}
