package app.downline.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Observer callback that shows the card only while a boolean is true; tags 0 to 2 tolerate a
 * missing card, other tags do not.
 */
public final class CardViewVisibilityLambda extends Lambda implements Function1 {
    public final int tag;
    public final CardView view;

    public CardViewVisibilityLambda(CardView cardView, int i) {
        super(1);
        this.tag = i;
        this.view = cardView;
    }

    // Hides the card, then shows it again only while the value is true
    public final void applyVisibility(Boolean bool) {
        // The card is hidden before the value is checked, so a null value throws after the card is
        // already hidden.
        int i = this.tag;
        View view = this.view;
        switch (i) {
            case 0:
                if (view != null) {
                    view.setVisibility(8);
                }
                Intrinsics.checkNotNull(bool);
                if (bool && view != null) {
                    view.setVisibility(0);
                }
                return;
            case 1:
                if (view != null) {
                    view.setVisibility(8);
                }
                Intrinsics.checkNotNull(bool);
                if (bool && view != null) {
                    view.setVisibility(0);
                }
                return;
            case 2:
                if (view != null) {
                    view.setVisibility(8);
                }
                Intrinsics.checkNotNull(bool);
                if (bool && view != null) {
                    view.setVisibility(0);
                }
                return;
            case 3:
                // No null check on this path: tags 3 and above require a card to be present.
                view.setVisibility(8);
                Intrinsics.checkNotNull(bool);
                if (bool) {
                    view.setVisibility(0);
                }
                return;
            default:
                view.setVisibility(8);
                Intrinsics.checkNotNull(bool);
                if (bool) {
                    view.setVisibility(0);
                }
                return;
        }
    }

    /**
     * Every tag routes to the same visibility logic; the argument must be a Boolean or the cast
     * throws.
     */
    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitResult = Unit.INSTANCE;
        switch (this.tag) {
            case 0:
                applyVisibility((Boolean) obj);
                return unitResult;
            case 1:
                applyVisibility((Boolean) obj);
                return unitResult;
            case 2:
                applyVisibility((Boolean) obj);
                return unitResult;
            case 3:
                applyVisibility((Boolean) obj);
                return unitResult;
            default:
                applyVisibility((Boolean) obj);
                return unitResult;
        }
    }
}
