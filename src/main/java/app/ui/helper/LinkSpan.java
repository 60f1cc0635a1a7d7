package app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import id.lanmerio.whitelabel.LinksActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {
    public final URLSpan urlSpan;
    public final String url;
    public final Context context;
    public LinkSpan(URLSpan urlSpan, String url, Context context) {
        this.urlSpan = urlSpan;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // urlSpan is checked only for null; the page is chosen from url, not from the span's own
        // address.
        if(this.urlSpan != null) {
            Intent intent = null;
            if(Intrinsics.areEqual(this.url.toString(), "app://tos")) {
                intent = new Intent(this.context, LinksActivity.class);
            }
            else if(Intrinsics.areEqual(this.url.toString(), "app://privacy")) {
                intent = new Intent(this.context, LinksActivity.class);
            }
            // intent stays null for an unrecognised address, so the click is ignored.
            if(intent != null) {
                intent.putExtra("page", this.url);
                this.context.startActivity(intent);
            }
        }
    }
}
