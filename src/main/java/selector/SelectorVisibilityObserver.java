package selector;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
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

import java.util.Collection;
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
     * kind 0 reacts to the loading flag; any other value reacts to the loaded postpaid list.
     */
    public final int kind;
    public final CpPascabayarSelector selector;

    public SelectorVisibilityObserver(CpPascabayarSelector cpPascabayarSelector, int i) {
        super(1);
        this.kind = i;
        this.selector = cpPascabayarSelector;
    }

    @Override
    public final Object invoke(Object p) {
        kotlin.Unit unitResult = Unit.INSTANCE;
        int iKind = this.kind;
        Integer i = R.drawable.ic_deposit_placeholder;
        CpPascabayarSelector cpPascabayarSelector = this.selector;
        switch (iKind) {
            case 0:
                Boolean bool = (Boolean) p;
                RequestOptions accountConfig = AppConfigKt.requestOptions;
                Context context = cpPascabayarSelector.getContext();
                if (context != null) {
                    // Nothing is changed once the hosting activity is finishing or destroyed,
                    // since image loading would target a dead context.
                    if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                        Intrinsics.checkNotNull(bool);
                        // While loading, the selector stays visible with its content hidden and
                        // the shimmer shown as a placeholder.
                        if (bool.booleanValue()) {
                            cpPascabayarSelector.setVisibility(0);
                            ConstraintLayout constraintLayout = (ConstraintLayout) cpPascabayarSelector.findViewById(R.id.layoutSelector);
                            if (constraintLayout != null) {
                                constraintLayout.setVisibility(8);
                            }
                            ImageView imageViewIvOperator = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                            if (imageViewIvOperator != null) {
                                RequestManager requestManagerD = Glide.with(imageViewIvOperator.getContext());
                                requestManagerD.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                                requestManagerD.load(i).into(imageViewIvOperator);
                            }
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) cpPascabayarSelector.findViewById(R.id.shimmer);
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.setVisibility(0);
                            }
                        } else {
                            PurchaseViewModel purchaseViewModel = cpPascabayarSelector.getPurchaseViewModel();
                            if (purchaseViewModel != null) {
                                LiveData liveData = purchaseViewModel.pascabayarList;
                                if (liveData != null) {
                                    List list = (List) liveData.getValue();
                                    // After loading, the selector hides and stops taking clicks
                                    // only when the list is known and empty; a null list leaves it
                                    // visible.
                                    if (list != null && list.isEmpty()) {
                                        cpPascabayarSelector.setOnClickListener(null);
                                        cpPascabayarSelector.setVisibility(8);
                                        // Returning early keeps the later setVisibility call from
                                        // showing it again.
                                        return unitResult;
                                    }
                                }
                            }
                            cpPascabayarSelector.setVisibility(0);
                        }
                    }
                }
                return unitResult;
            default:
                List list2 = (List) p;
                // An empty list hides the selector only once loading is known to be over, so an
                // empty list that arrives mid-load keeps the shimmer.
                if (list2.isEmpty()) {
                    PurchaseViewModel purchaseViewModel2 = cpPascabayarSelector.getPurchaseViewModel();
                    if (purchaseViewModel2 != null) {
                        LiveData liveData2 = purchaseViewModel2.loadingLiveData;
                        if (liveData2 != null && Intrinsics.areEqual(liveData2.getValue(), Boolean.FALSE)) {
                            cpPascabayarSelector.setOnClickListener(null);
                            cpPascabayarSelector.setVisibility(8);
                        }
                    }
                }
                // A non-empty list swaps the shimmer for the real content and re-enables clicks.
                if (!((Collection) list2).isEmpty()) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) cpPascabayarSelector.findViewById(R.id.layoutSelector);
                    if (constraintLayout2 != null) {
                        constraintLayout2.setVisibility(0);
                    }
                    ImageView imageViewIvOperator2 = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                    if (imageViewIvOperator2 != null) {
                        imageViewIvOperator2.setVisibility(0);
                    }
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) cpPascabayarSelector.findViewById(R.id.shimmer);
                    if (shimmerFrameLayout2 != null) {
                        shimmerFrameLayout2.setVisibility(8);
                    }
                    cpPascabayarSelector.setOnClickListener(new TargetClickListener(4, cpPascabayarSelector));
                    PurchaseViewModel purchaseViewModel3 = cpPascabayarSelector.getPurchaseViewModel();
                    if (purchaseViewModel3 != null) {
                        LiveData liveData3 = purchaseViewModel3.selectedPascabayar;
                        if (liveData3 != null) {
                            Pascabayar pascabayar = (Pascabayar) liveData3.getValue();
                            // A postpaid item chosen earlier is shown again, so the summary
                            // survives a list refresh.
                            if (pascabayar != null) {
                                ImageView imageViewIvOperator3 = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                                if (imageViewIvOperator3 != null) {
                                    RequestManager requestManagerD2 = Glide.with(imageViewIvOperator3.getContext());
                                    requestManagerD2.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                                    requestManagerD2.load(i).into(imageViewIvOperator3);
                                }
                                TextView textViewTxvPrabayarTitle = (TextView) cpPascabayarSelector.findViewById(R.id.txvPrabayarTitle);
                                if (textViewTxvPrabayarTitle != null) {
                                    textViewTxvPrabayarTitle.setText("Produk");
                                }
                                TextView textViewTxvPrabayarDescription = (TextView) cpPascabayarSelector.findViewById(R.id.txvPrabayarDescription);
                                if (textViewTxvPrabayarDescription != null) {
                                    textViewTxvPrabayarDescription.setText(pascabayar.getProduct_name());
                                    RequestOptions accountConfig2 = AppConfigKt.requestOptions;
                                    Context context2 = textViewTxvPrabayarDescription.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                                    textViewTxvPrabayarDescription.setTextColor(AppUtils.getColorCompat(context2, R.color.black));
                                }
                            }
                        }
                    }
                }
                return unitResult;
        }
    }
}
