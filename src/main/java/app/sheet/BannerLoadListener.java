package app.sheet;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import app.compat.KotlinIntrinsics;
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
        KotlinIntrinsics.checkNotNullParameter("model", model);
        KotlinIntrinsics.checkNotNullParameter("dataSource", dataSource);
        CardView cardView = this.sheet.cardView;
        if (cardView != null) {
            // 0 is View.VISIBLE.
            cardView.setVisibility(0);
        } else {
            // A card that was never bound fails as an uninitialized property, as in InfoSheet.
            KotlinIntrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
            throw null;
        }
    }
}
