/*
 * Keeps a prepaid selector view in step with two observed values. With mode 0 it reacts to a
 * Boolean loading flag, and with any other mode it reacts to the operator list. Each branch reads
 * the other value back from the selector's PurchaseViewModel. As a result the selector is hidden,
 * and its click listener cleared, only once the list is known to be empty and loading is known to
 * be false, whichever update arrives last. Loading shows a shimmer and a placeholder icon. A
 * non-empty list shows the operator layout with either the selected operator's icon and product
 * name or default texts.
 */
package selector;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.helper.AppConfigKt;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Operator;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.purchase.handlers.PurchaseViewModel;
import util.AppUtils;
import app.ui.TargetClickListener;

// Mode 0 observes a Boolean flag, any other mode observes the operator list.
public final class PrabayarSelectorObserver
extends Lambda
implements Function1 {
    /**
     * Chooses the branch in invoke: 0 means the incoming value is a Boolean, and any other number
     * means it is a List.
     */
    public final int mode;
    public final CpPrabayarSelector selector;
    public PrabayarSelectorObserver(CpPrabayarSelector selector, int mode) {
        // Passes arity 1 to the Kotlin Lambda base so the object can be called as a one-argument
        // Kotlin function.
        super(1);
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        // This drawable is shown whenever the real operator icon is unknown or still loading, and
        // both the loading path and the no-selection path use it.
        Integer placeholder = R.drawable.ic_deposit_placeholder;
        CpPrabayarSelector selector = this.selector;
        switch (this.mode) {
            case 0: {
                Boolean loading = (Boolean) value;
                Context context = selector.getContext();
                // Skips all view work when the selector has no context, or when it sits in an
                // Activity that is finishing or destroyed, because Glide refuses to start loads
                // for a destroyed Activity.
                if (context == null) {
                    return Unit.INSTANCE;
                }
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return Unit.INSTANCE;
                    }
                }
                // While loading, the selector stays visible but its content layout is hidden and
                // the shimmer is shown, so a skeleton replaces any stale operator data.
                if (loading) {
                    selector.setVisibility(View.VISIBLE);
                    ConstraintLayout constraintLayout = selector.findViewById(R.id.layoutSelector);
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.GONE);
                    }
                    ImageView imageView = selector.findViewById(R.id.ivOperator);
                    if (imageView != null) {
                        RequestManager requestManager = Glide.with(imageView.getContext());
                        requestManager.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                        requestManager.load(placeholder).into(imageView);
                    }
                    ShimmerFrameLayout shimmer = selector.findViewById(R.id.shimmer);
                    if (shimmer != null) {
                        shimmer.setVisibility(View.VISIBLE);
                    }
                } else {
                    PurchaseViewModel viewModel = selector.getPurchaseViewModel();
                    if (viewModel != null) {
                        LiveData operators = viewModel.operators;
                        if (operators != null) {
                            List list = (List) operators.getValue();
                            // A null list means the operators are not known yet, so the selector
                            // is shown; only a known empty list hides it. For example, loading
                            // false with operators [] hides the selector, while loading false with
                            // operators null shows it.
                            if (list != null && list.isEmpty()) {
                                selector.setOnClickListener(null);
                                selector.setVisibility(View.GONE);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    selector.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) value;
                // An empty list hides the selector only when the loading flag is exactly FALSE. If
                // loading is true or unset, the method returns without changing anything, which
                // leaves the shimmer that the loading branch set up.
                if (list.isEmpty()) {
                    PurchaseViewModel viewModel = selector.getPurchaseViewModel();
                    if (viewModel != null) {
                        LiveData available = viewModel.loadingLiveData;
                        if (available != null && Boolean.FALSE.equals(available.getValue())) {
                            selector.setOnClickListener(null);
                            selector.setVisibility(View.GONE);
                            return Unit.INSTANCE;
                        }
                    }
                }
                if (!list.isEmpty()) {
                    ConstraintLayout constraintLayout = selector.findViewById(R.id.layoutSelector);
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = selector.findViewById(R.id.ivOperator);
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    ShimmerFrameLayout shimmer = selector.findViewById(R.id.shimmer);
                    if (shimmer != null) {
                        shimmer.setVisibility(View.GONE);
                    }
                    // Clicks are only wired once at least one operator exists; the listener is
                    // built with mode 5 and this selector.
                    selector.setOnClickListener(new TargetClickListener(5, selector));
                    Operator operator = null;
                    PurchaseViewModel viewModel = selector.getPurchaseViewModel();
                    if (viewModel != null) {
                        LiveData selectedOperator = viewModel.selectedOperator;
                        if (selectedOperator != null) {
                            operator = (Operator) selectedOperator.getValue();
                        }
                    }
                    // With no operator chosen yet, the icon falls back to the placeholder and the
                    // title and description fall back to fixed default texts.
                    if (operator == null) {
                        ImageView operatorIcon = selector.findViewById(R.id.ivOperator);
                        if (operatorIcon != null) {
                            // Exceptions from Glide are swallowed here, so a failed icon load
                            // never stops the title and description below from being updated.
                            try {
                                RequestManager requestManager = Glide.with(operatorIcon.getContext());
                                requestManager.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                                requestManager.load(placeholder).into(operatorIcon);
                            }
                            catch (Exception exception) {
                                // image loading failures are ignored
                            }
                        }
                        TextView title = selector.findViewById(R.id.txvPrabayarTitle);
                        if (title != null) {
                            title.setText("Produk");
                        }
                        TextView description = selector.findViewById(R.id.txvPrabayarDescription);
                        if (description != null) {
                            description.setText("Pilih Operator");
                        }
                    } else {
                        ImageView operatorIcon = selector.findViewById(R.id.ivOperator);
                        if (operatorIcon != null) {
                            try {
                                RequestManager requestManager = Glide.with(operatorIcon.getContext());
                                requestManager.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                                Context context = operatorIcon.getContext();
                                // Builds the icon address from the configured API base URL, then
                                // img/icon/operator/, then the operator's icon value. For example,
                                // an icon of op.png is fetched from the base URL followed by
                                // img/icon/operator/op.png, and the placeholder stays until that
                                // load finishes.
                                requestManager.load(AppConfigKt.getApiUrl(context) + "img/icon/operator/"
                                        + operator.getIcon()).placeholder(R.drawable.ic_deposit_placeholder).into(operatorIcon);
                            }
                            catch (Exception exception) {
                                // image loading failures are ignored
                            }
                        }
                        TextView title = selector.findViewById(R.id.txvPrabayarTitle);
                        if (title != null) {
                            title.setText("Produk");
                        }
                        TextView description = selector.findViewById(R.id.txvPrabayarDescription);
                        if (description != null) {
                            description.setText(operator.getProduct_name());
                            Context context = description.getContext();
                            // Only the selected-operator branch recolours the description black;
                            // the default-text branch leaves its colour unchanged.
                            description.setTextColor(AppUtils.getColorCompat(context, R.color.black));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
