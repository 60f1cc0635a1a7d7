/*
 * Function1 callback that shows or hides one CardView from a Boolean. The fragments use it as the
 * has-more observer, so their show-more card appears only while the view model says more pages
 * remain. invoke casts its argument to Boolean and passes it to applyVisibility, then returns
 * Unit. Every tag runs the same steps; the tag only decides whether the card is checked for null
 * first.
 */
package app.downline.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CardViewVisibilityLambda extends Lambda implements Function1 {
    /**
     * Selects a switch branch; the fragments shown pass 1 for the komisi list and 2 for the
     * withdrawal list.
     */
    public final int tag;
    public final CardView card;

    public CardViewVisibilityLambda(CardView card, int tag) {
        // Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
        super(1);
        this.tag = tag;
        this.card = card;
    }

    // Hides the card, then shows it again only while the value is true
    public final void applyVisibility(Boolean visible) {
        // The card is set GONE before the null check, so a null value leaves the card hidden and
        // then checkNotNull throws NullPointerException.
        switch (this.tag) {
            case 0:
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                Intrinsics.checkNotNull(visible);
                if (visible && card != null) {
                    card.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                Intrinsics.checkNotNull(visible);
                if (visible && card != null) {
                    card.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                Intrinsics.checkNotNull(visible);
                if (visible && card != null) {
                    card.setVisibility(View.VISIBLE);
                }
                return;
            // From tag 3 on, the card is used without a null check, so it must be non-null for
            // these tags.
            case 3:
                card.setVisibility(View.GONE);
                Intrinsics.checkNotNull(visible);
                if (visible) {
                    card.setVisibility(View.VISIBLE);
                }
                return;
            default:
                card.setVisibility(View.GONE);
                Intrinsics.checkNotNull(visible);
                if (visible) {
                    card.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitResult = Unit.INSTANCE;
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
