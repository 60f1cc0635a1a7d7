package selector;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.main.AccountViewModel;
import app.sheet.OperatorListener;
import app.sheet.PascabayarListener;
import kotlin.jvm.internal.Intrinsics;
import app.purchase.handlers.PurchaseViewModel;
import app.ui.helper.AppConfigKt;
import util.AppUtils;
import com.bumptech.glide.request.RequestOptions;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.JsonObject;
import app.purchase.handlers.FetchProductKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SelectorItemClickListener implements PascabayarListener, OperatorListener {
    /**
     * kind 0 means target is a selector component; any other value means target is a purchase
     * fragment.
     */
    public final int kind;
    public final Object target;

    public SelectorItemClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onOperatorClick(Operator operator) {
        int iKind = this.kind;
        Object obj = this.target;
        // Case 0 hands the choice on to the selector's own listener first, then closes the dialog
        // and refreshes the summary row.
        switch (iKind) {
            case 0:
                Intrinsics.checkNotNullParameter(operator, "operator");
                CpPrabayarSelector cpPrabayarSelector = (CpPrabayarSelector) obj;
                OperatorListener operatorListener = cpPrabayarSelector.onItemClickListener;
                // The selector's listener must be set before any click; otherwise this throws
                // instead of calling it.
                if (operatorListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                operatorListener.onOperatorClick(operator);
                DialogFragment dialog = cpPrabayarSelector.sheet;
                if (dialog != null) {
                    // The dialog may already be gone, so closing it is skipped when null.
                    dialog.dismiss();
                }
                ImageView imageViewIvOperator = (ImageView) cpPrabayarSelector.findViewById(R.id.ivOperator);
                if (imageViewIvOperator != null) {
                    RequestManager requestManagerD = Glide.with(imageViewIvOperator.getContext());
                    requestManagerD.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                    RequestOptions accountConfig = AppConfigKt.requestOptions;
                    Context context = imageViewIvOperator.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    ((RequestBuilder) requestManagerD.load(AppConfigKt.getApiUrl(context) + "img/icon/operator/" + operator.getIcon()).placeholder(R.drawable.ic_deposit_placeholder)).into(imageViewIvOperator);
                }
                TextView textViewTxvPrabayarTitle = (TextView) cpPrabayarSelector.findViewById(R.id.txvPrabayarTitle);
                TextView textViewTxvPrabayarDescription = (TextView) cpPrabayarSelector.findViewById(R.id.txvPrabayarDescription);
                // The title view is looked up but left unchanged for this branch; only the
                // description shows the product name.
                if (textViewTxvPrabayarDescription != null) {
                    textViewTxvPrabayarDescription.setText(operator.getProduct_name());
                    RequestOptions accountConfig2 = AppConfigKt.requestOptions;
                    Context context2 = textViewTxvPrabayarDescription.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    textViewTxvPrabayarDescription.setTextColor(AppUtils.getColorCompat(context2, R.color.black));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(operator, "operator");
                PurchasePrabayarFragment purchasePrabayarFragment = (PurchasePrabayarFragment) obj;
                int i = PurchasePrabayarFragment.$stable;
                PurchaseViewModel purchaseViewModel = purchasePrabayarFragment.getPurchaseViewModel();
                // The operator is stored in the view model before products are fetched, so the
                // fetch sees the new selection.
                purchaseViewModel.setSelectedOperator(operator);
                JsonObject params = new JsonObject();
                // The fetch request carries only the chosen operator's id.
                params.addProperty("operator_id", operator.getId());
                PurchaseViewModel purchaseViewModel2 = purchasePrabayarFragment.getPurchaseViewModel();
                AccountViewModel sharedViewModel = purchasePrabayarFragment.getAccountViewModel();
                purchaseViewModel2.getClass();
                Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
                // The fetch runs in the view model's scope, so it is cancelled together with that
                // view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(purchaseViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> FetchProductKt.fetchProduct(purchaseViewModel2, sharedViewModel, params, (Continuation) continuation));
                break;
        }
    }

    @Override
    public void onPascabayarClick(Pascabayar pascabayar) {
        int iKind = this.kind;
        Object obj = this.target;
        switch (iKind) {
            case 0:
                Intrinsics.checkNotNullParameter(pascabayar, "pascabayar");
                CpPascabayarSelector cpPascabayarSelector = (CpPascabayarSelector) obj;
                PascabayarListener pascabayarListener = cpPascabayarSelector.onItemClickListener;
                // Same rule as for operators: a missing listener throws rather than dropping the
                // click.
                if (pascabayarListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                pascabayarListener.onPascabayarClick(pascabayar);
                DialogFragment dialog = cpPascabayarSelector.sheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageView imageViewIvOperator = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                if (imageViewIvOperator != null) {
                    RequestManager requestManagerD = Glide.with(imageViewIvOperator.getContext());
                    requestManagerD.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                    // Postpaid items have no icon URL here, so the placeholder image is always
                    // shown.
                    requestManagerD.load(R.drawable.ic_deposit_placeholder).into(imageViewIvOperator);
                }
                TextView textViewTxvPrabayarTitle = (TextView) cpPascabayarSelector.findViewById(R.id.txvPrabayarTitle);
                if (textViewTxvPrabayarTitle != null) {
                    // The title is set to a fixed label while the description holds the product
                    // name.
                    textViewTxvPrabayarTitle.setText("Produk");
                }
                TextView textViewTxvPrabayarDescription = (TextView) cpPascabayarSelector.findViewById(R.id.txvPrabayarDescription);
                if (textViewTxvPrabayarDescription != null) {
                    textViewTxvPrabayarDescription.setText(pascabayar.getProduct_name());
                    RequestOptions accountConfig = AppConfigKt.requestOptions;
                    Context context = textViewTxvPrabayarDescription.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    textViewTxvPrabayarDescription.setTextColor(AppUtils.getColorCompat(context, R.color.black));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(pascabayar, "pascabayar");
                PurchasePascabayarFragment purchasePascabayarFragment = (PurchasePascabayarFragment) obj;
                int i = PurchasePascabayarFragment.$stable;
                PurchaseViewModel purchaseViewModel = purchasePascabayarFragment.getPurchaseViewModel();
                purchaseViewModel.getClass();
                // Only the selection is stored; unlike the operator branch no fetch is started.
                purchaseViewModel.selectedPascabayar.setValue(pascabayar);
                break;
        }
    }
}
