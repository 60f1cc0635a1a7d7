package app.sheet;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.DataSource;
import support.GlideRequestListener;

/** Shows the banner card once its image has been loaded. */
public final class BannerLoadListener implements GlideRequestListener {

    public final InfoSheet sheet;

    public BannerLoadListener(InfoSheet infoSheet) {
        this.sheet = infoSheet;
    }

    @Override
    public final void onResourceLoaded(Object resource, Object model, DataSource dataSource) {
        Drawable drawable = (Drawable) resource;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        CardView cardView = this.sheet.cardView;
        if (cardView != null) {
            // 0 is View.VISIBLE.
            cardView.setVisibility(0);
        } else {
            // A card that was never bound fails as an uninitialized property, as in InfoSheet.
            Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
            throw null;
        }
    }
}
