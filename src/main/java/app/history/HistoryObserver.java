/*
 * Serves eight callbacks for HistoryListFragment as one Function1 class, choosing its behaviour by
 * the position given at construction. Positions 0 to 5 receive Boolean values from the fragment's
 * has-more and loading LiveData and set the visibility of the show-more card, the shimmer loader
 * and the empty view. Positions 6 and 7 are handed to the list adapter, receive a Number index and
 * launch PurchaseActivity with that item serialised to JSON. The view fields it touches are set in
 * the fragment's onViewCreated, and the list it checks or indexes is read from the fragment's view
 * model at call time.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import java.util.ArrayList;

public final class HistoryObserver extends Lambda implements Function1 {
    /**
     * 0 and 1 are deposit has-more and loading, 2 and 3 pascabayar, 4 and 5 prabayar, 6 a prabayar
     * item click and 7 a pascabayar item click; any other value is treated as a pascabayar item
     * click.
     */
    public final int position;
    public final HistoryListFragment fragment;

    public HistoryObserver(HistoryListFragment fragment, int position) {
        // Arity 1, matching Function1.
        super(1);
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unitResult = Unit.INSTANCE;
        switch (this.position) {
            case 6: {
                this.openPurchase(((Number)object).intValue());
                return unitResult;
            }
            case 7: {
                this.openPurchase(((Number)object).intValue());
                return unitResult;
            }
            case 0: {
                this.updateVisibility((Boolean)object);
                return unitResult;
            }
            case 1: {
                this.updateVisibility((Boolean)object);
                return unitResult;
            }
            case 2: {
                this.updateVisibility((Boolean)object);
                return unitResult;
            }
            case 3: {
                this.updateVisibility((Boolean)object);
                return unitResult;
            }
            case 4: {
                this.updateVisibility((Boolean)object);
                return unitResult;
            }
            case 5: {
                this.updateVisibility((Boolean)object);
                return unitResult;
            }
        }
        // Positions outside 0 to 7 end up here and are handled as an item click.
        this.openPurchase(((Number)object).intValue());
        return unitResult;
    }

    // Opens the purchase screen for the clicked prepaid or postpaid item.
    public final void openPurchase(int index) {
        // The index must lie within the current list or ArrayList.get throws
        // IndexOutOfBoundsException; the list comes from the view model at click time, not from
        // the adapter.
        switch (this.position) {
            case 6: {
                ArrayList arrayList = (ArrayList)this.fragment.getViewModel().prabayarList.getValue();
                // When the LiveData holds no list yet the item is null, and Gson serialises it as
                // the text "null".
                DataPrabayar dataPrabayar = arrayList != null ? (DataPrabayar)arrayList.get(index) : null;
                // Reads the context from getContext() before checking it for null. The check below only
                // guards startActivity.
                Intent intent = new Intent(this.fragment.getContext(), PurchaseActivity.class);
                // Both item types are sent with the same page destination id, together with the
                // access token and account JSON from the fragment's account view model.
                intent.putExtra("page", R.id.action_blankFragment_to_detailPrabayarEnqueueFragment);
                intent.putExtra("data", new Gson().toJson(dataPrabayar));
                intent.putExtra("token", this.fragment.getAccountViewModel().accessToken);
                intent.putExtra("userInfoString", this.fragment.getAccountViewModel().accountJson);
                // String.valueOf turns a null category into the text "null" instead of failing.
                intent.putExtra("category_name", String.valueOf(this.fragment.category));
                // NEW_TASK lets startActivity work from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = this.fragment.getContext();
                // If the fragment is detached by now, the intent is dropped without starting
                // anything.
                if (context == null) return;
                context.startActivity(intent);
                return;
            }
            // Position 7 and any unknown position read pascabayarList.
            default: {
                ArrayList arrayList = (ArrayList)this.fragment.getViewModel().pascabayarList.getValue();
                DataPascabayar dataPascabayar = arrayList != null ? (DataPascabayar)arrayList.get(index) : null;
                Intent intent = new Intent(this.fragment.getContext(), PurchaseActivity.class);
                intent.putExtra("page", R.id.action_blankFragment_to_detailPrabayarEnqueueFragment);
                intent.putExtra("data", new Gson().toJson(dataPascabayar));
                intent.putExtra("token", this.fragment.getAccountViewModel().accessToken);
                intent.putExtra("userInfoString", this.fragment.getAccountViewModel().accountJson);
                intent.putExtra("category_name", String.valueOf(this.fragment.category));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = this.fragment.getContext();
                if (context == null) return;
                context.startActivity(intent);
            }
        }
    }

    // Even positions toggle the "show more" card, odd ones the loader and the empty view.
    public final void updateVisibility(Boolean flag) {
        switch (this.position) {
            case 0: {
                // Deposit has-more: the card is always hidden first and shown again only for true,
                // so false or a repeated value ends in a consistent state.
                View card = this.fragment.showMoreCard;
                if (card == null) {
                    // Reaching this point before onViewCreated has bound the views throws, as an uninitialized
                    // Kotlin lateinit property would.
                    Intrinsics.throwUninitializedPropertyAccessException("cardShowMore");
                    throw null;
                }
                card.setVisibility(View.GONE);
                // A null value from the LiveData fails here with a NullPointerException.
                Intrinsics.checkNotNull(flag);
                if (!flag.booleanValue()) return;
                View shownCard = this.fragment.showMoreCard;
                if (shownCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardShowMore");
                    throw null;
                }
                shownCard.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                Intrinsics.checkNotNull(flag);
                // While loading, the empty view is hidden and the shimmer shown, so the two never
                // appear together.
                if (flag.booleanValue()) {
                    View empty = this.fragment.emptyView;
                    if (empty == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("empty");
                        throw null;
                    }
                    empty.setVisibility(View.GONE);
                    View loader = this.fragment.shimmerLoader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.setVisibility(View.VISIBLE);
                    return;
                } else {
                    View loader = this.fragment.shimmerLoader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.setVisibility(View.GONE);
                    // After loading the empty view depends on depositList as it is now: a list of
                    // 0 items or no list at all shows it, while for example 3 items hide it.
                    ArrayList arrayList = (ArrayList)this.fragment.getViewModel().depositList.getValue();
                    if (arrayList != null && arrayList.size() > 0) {
                        View empty = this.fragment.emptyView;
                        if (empty == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("empty");
                            throw null;
                        }
                        empty.setVisibility(View.GONE);
                        return;
                    } else {
                        View empty = this.fragment.emptyView;
                        if (empty == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("empty");
                            throw null;
                        }
                        empty.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 2: {
                // Pascabayar has-more, same logic as position 0.
                View card = this.fragment.showMoreCard;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardShowMore");
                    throw null;
                }
                card.setVisibility(View.GONE);
                Intrinsics.checkNotNull(flag);
                if (!flag.booleanValue()) return;
                View shownCard = this.fragment.showMoreCard;
                if (shownCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardShowMore");
                    throw null;
                }
                shownCard.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                // Pascabayar loading, same logic as position 1 but checking pascabayarList.
                Intrinsics.checkNotNull(flag);
                if (flag.booleanValue()) {
                    View empty = this.fragment.emptyView;
                    if (empty == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("empty");
                        throw null;
                    }
                    empty.setVisibility(View.GONE);
                    View loader = this.fragment.shimmerLoader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.setVisibility(View.VISIBLE);
                    return;
                } else {
                    View loader = this.fragment.shimmerLoader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.setVisibility(View.GONE);
                    ArrayList arrayList = (ArrayList)this.fragment.getViewModel().pascabayarList.getValue();
                    if (arrayList != null && arrayList.size() > 0) {
                        View empty = this.fragment.emptyView;
                        if (empty == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("empty");
                            throw null;
                        }
                        empty.setVisibility(View.GONE);
                        return;
                    } else {
                        View empty = this.fragment.emptyView;
                        if (empty == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("empty");
                            throw null;
                        }
                        empty.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 4: {
                // Prabayar has-more, same logic as position 0.
                View card = this.fragment.showMoreCard;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardShowMore");
                    throw null;
                }
                card.setVisibility(View.GONE);
                Intrinsics.checkNotNull(flag);
                if (!flag.booleanValue()) return;
                View shownCard = this.fragment.showMoreCard;
                if (shownCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardShowMore");
                    throw null;
                }
                shownCard.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Position 5 and every other value not matched above land here, applying the loading logic
        // against prabayarList.
        Intrinsics.checkNotNull(flag);
        if (flag.booleanValue()) {
            View empty = this.fragment.emptyView;
            if (empty == null) {
                Intrinsics.throwUninitializedPropertyAccessException("empty");
                throw null;
            }
            empty.setVisibility(View.GONE);
            View loader = this.fragment.shimmerLoader;
            if (loader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            }
            loader.setVisibility(View.VISIBLE);
            return;
        } else {
            View loader = this.fragment.shimmerLoader;
            if (loader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            }
            loader.setVisibility(View.GONE);
            ArrayList arrayList = (ArrayList)this.fragment.getViewModel().prabayarList.getValue();
            if (arrayList != null && arrayList.size() > 0) {
                View empty = this.fragment.emptyView;
                if (empty == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("empty");
                    throw null;
                }
                empty.setVisibility(View.GONE);
                return;
            } else {
                View empty = this.fragment.emptyView;
                if (empty == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("empty");
                    throw null;
                }
                empty.setVisibility(View.VISIBLE);
            }
        }
    }
}
