package app.sheet;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Shows the banner card once its image has been loaded. */
public final class BannerLoadListener implements RequestListener {

    public final InfoSheet sheet;

    public BannerLoadListener(InfoSheet infoSheet) {
        this.sheet = infoSheet;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        CardView cardView = this.sheet.cardView;
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            // A card that was never bound fails as an uninitialized property, as in InfoSheet.
            Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
            throw null;
        }
        // False lets Glide still put the image into its target; a failed load is left to Glide too.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
