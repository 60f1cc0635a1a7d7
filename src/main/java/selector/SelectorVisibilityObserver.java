/*
 * A one-argument Kotlin function that handles values for a Pascabayar selector view, with kind
 * deciding what each value is. Kind 0 takes a loading flag: true shows the selector with its
 * content hidden, a placeholder icon and a shimmer; false shows it unless the view model's
 * Pascabayar list is known to be empty, in which case it hides it and removes its click listener.
 * Any other kind takes the list itself: empty plus loading false hides the selector, while
 * non-empty reveals the content, wires clicks and redraws the current selection. Both paths read
 * the same view model, so hiding happens on whichever of the two values arrives last.
 */
package selector;


import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.purchase.handlers.PurchaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.helper.AppConfigKt;

import util.AppUtils;
import app.ui.TargetClickListener;

public final class SelectorVisibilityObserver extends Lambda implements Function1 {
    /**
     * 0 means invoke receives a Boolean loading flag; any other value means it receives a List.
     */
    public final int kind;
    public final CpPascabayarSelector selector;

    public SelectorVisibilityObserver(CpPascabayarSelector selector, int kind) {
        super(1);
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        // Every path returns Unit.INSTANCE, as a Kotlin Function1 must return a value.
        kotlin.Unit unit = Unit.INSTANCE;
        int currentKind = this.kind;
        Integer placeholder = R.drawable.ic_deposit_placeholder;
        CpPascabayarSelector selector = this.selector;
        switch (currentKind) {
            case 0:
                Boolean loading = (Boolean) value;
                Context context = selector.getContext();
                if (context != null) {
                    // A null context skips all work, as does an Activity that is finishing or
                    // destroyed; any context that is not an Activity is always processed.
                    if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                        // A null flag throws NullPointerException here.
                        Intrinsics.checkNotNull(loading);
                        if (loading.booleanValue()) {
                            selector.setVisibility(View.VISIBLE);
                            ConstraintLayout content = (ConstraintLayout) selector.findViewById(R.id.layoutSelector);
                            if (content != null) {
                                // While loading, the content is hidden and the shimmer below takes
                                // its place.
                                content.setVisibility(View.GONE);
                            }
                            ImageView operatorIcon = (ImageView) selector.findViewById(R.id.ivOperator);
                            if (operatorIcon != null) {
                                RequestManager glide = Glide.with(operatorIcon.getContext());
                                glide.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                                glide.load(placeholder).into(operatorIcon);
                            }
                            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) selector.findViewById(R.id.shimmer);
                            if (shimmer != null) {
                                shimmer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            PurchaseViewModel viewModel = selector.getPurchaseViewModel();
                            if (viewModel != null) {
                                LiveData pascabayarList = viewModel.pascabayarList;
                                if (pascabayarList != null) {
                                    List list = (List) pascabayarList.getValue();
                                    // Only a list known to be empty hides the selector; a null
                                    // list value falls through and shows it.
                                    if (list != null && list.isEmpty()) {
                                        // The click listener is removed along with hiding, and the
                                        // early return skips the setVisibility(VISIBLE) below.
                                        selector.setOnClickListener(null);
                                        selector.setVisibility(View.GONE);
                                        return unit;
                                    }
                                }
                            }
                            selector.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return unit;
            default:
                // A null list fails at isEmpty with NullPointerException.
                List items = (List) value;
                if (items.isEmpty()) {
                    PurchaseViewModel viewModel = selector.getPurchaseViewModel();
                    if (viewModel != null) {
                        LiveData loadingFlag = viewModel.loadingLiveData;
                        // Hides only when loading is explicitly false. If an empty list arrives
                        // while loading is true, nothing hides; when false then arrives, the kind
                        // 0 branch sees the empty list and hides the selector.
                        if (loadingFlag != null && Intrinsics.areEqual(loadingFlag.getValue(), Boolean.FALSE)) {
                            selector.setOnClickListener(null);
                            selector.setVisibility(View.GONE);
                        }
                    }
                }
                // This branch reveals the inner views but leaves the selector's own visibility to
                // the loading branch.
                if (!items.isEmpty()) {
                    ConstraintLayout content = (ConstraintLayout) selector.findViewById(R.id.layoutSelector);
                    if (content != null) {
                        content.setVisibility(View.VISIBLE);
                    }
                    ImageView operatorIcon = (ImageView) selector.findViewById(R.id.ivOperator);
                    if (operatorIcon != null) {
                        operatorIcon.setVisibility(View.VISIBLE);
                    }
                    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) selector.findViewById(R.id.shimmer);
                    if (shimmer != null) {
                        shimmer.setVisibility(View.GONE);
                    }
                    // A new click listener is installed on every non-empty list, replacing any
                    // removed earlier.
                    selector.setOnClickListener(new TargetClickListener(4, selector));
                    PurchaseViewModel viewModel = selector.getPurchaseViewModel();
                    if (viewModel != null) {
                        LiveData selected = viewModel.selectedPascabayar;
                        if (selected != null) {
                            // Redraws only when a Pascabayar is already selected, using the same
                            // placeholder icon, Produk title and black description as the click
                            // path in SelectorItemClickListener.
                            Pascabayar pascabayar = (Pascabayar) selected.getValue();
                            if (pascabayar != null) {
                                ImageView productIcon = (ImageView) selector.findViewById(R.id.ivOperator);
                                if (productIcon != null) {
                                    RequestManager glide = Glide.with(productIcon.getContext());
                                    glide.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                                    glide.load(placeholder).into(productIcon);
                                }
                                TextView title = (TextView) selector.findViewById(R.id.txvPrabayarTitle);
                                if (title != null) {
                                    title.setText("Produk");
                                }
                                TextView description = (TextView) selector.findViewById(R.id.txvPrabayarDescription);
                                if (description != null) {
                                    description.setText(pascabayar.getProduct_name());
                                    Context textContext = description.getContext();
                                    Intrinsics.checkNotNullExpressionValue(textContext, "getContext(...)");
                                    description.setTextColor(AppUtils.getColorCompat(textContext, R.color.black));
                                }
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
