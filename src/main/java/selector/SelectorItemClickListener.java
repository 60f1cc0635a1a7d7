/*
 * Dispatches operator and Pascabayar item clicks to one of two behaviours chosen by the kind
 * number given at construction, with target cast to the type that behaviour expects. Kind 0 treats
 * target as a selector view: it forwards the item to the selector's own listener, dismisses its
 * sheet, then redraws the icon and text from the chosen item. Any other kind treats target as a
 * purchase fragment and stores the choice in its PurchaseViewModel; the operator path also
 * launches a product fetch. Each method expects a different host type, so a target of the wrong
 * type fails with ClassCastException on the first click.
 */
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
     * 0 selects the selector-view path; every other value selects the fragment path.
     */
    public final int kind;
    public final Object target;

    public SelectorItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onOperatorClick(Operator operator) {
        int currentKind = this.kind;
        Object host = this.target;
        switch (currentKind) {
            case 0:
                Intrinsics.checkNotNullParameter(operator, "operator");
                CpPrabayarSelector selector = (CpPrabayarSelector) host;
                // An unset listener makes throwUninitializedPropertyAccessException throw, so the
                // throw null after it is never reached.
                OperatorListener operatorListener = selector.onItemClickListener;
                if (operatorListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                // The item is forwarded before the sheet is dismissed and before the selector's
                // own views are updated.
                operatorListener.onOperatorClick(operator);
                // A null sheet means nothing is shown, so dismissal is skipped.
                DialogFragment dialog = selector.sheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageView operatorIcon = (ImageView) selector.findViewById(R.id.ivOperator);
                if (operatorIcon != null) {
                    // The default request options are applied before load so this request picks
                    // them up.
                    RequestManager glide = Glide.with(operatorIcon.getContext());
                    glide.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                    Context context = operatorIcon.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    ((RequestBuilder) glide.load(AppConfigKt.getApiUrl(context) + "img/icon/operator/" + operator.getIcon()).placeholder(R.drawable.ic_deposit_placeholder)).into(operatorIcon);
                }
                TextView title = (TextView) selector.findViewById(R.id.txvPrabayarTitle);
                TextView description = (TextView) selector.findViewById(R.id.txvPrabayarDescription);
                // A missing description view simply leaves the text untouched.
                if (description != null) {
                    description.setText(operator.getProduct_name());
                    Context textContext = description.getContext();
                    Intrinsics.checkNotNullExpressionValue(textContext, "getContext(...)");
                    description.setTextColor(AppUtils.getColorCompat(textContext, R.color.black));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(operator, "operator");
                PurchasePrabayarFragment fragment = (PurchasePrabayarFragment) host;
                PurchaseViewModel purchaseViewModel = fragment.getPurchaseViewModel();
                // The operator is stored before the fetch starts, so the fetch runs with the new
                // selection already in place.
                purchaseViewModel.setSelectedOperator(operator);
                JsonObject params = new JsonObject();
                // The request body carries only the operator's id, under operator_id.
                params.addProperty("operator_id", operator.getId());
                PurchaseViewModel viewModel = fragment.getPurchaseViewModel();
                AccountViewModel sharedViewModel = fragment.getAccountViewModel();
                // getClass() here serves only as a null check: it throws NullPointerException if
                // the view model is null.
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
                // Runs fetchProduct as a coroutine in the view model's own scope with default
                // start, so it stops when that scope is cancelled; the lambda captures params and
                // both view models.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> FetchProductKt.fetchProduct(viewModel, sharedViewModel, params, (Continuation) continuation));
                break;
        }
    }

    @Override
    public void onPascabayarClick(Pascabayar pascabayar) {
        int currentKind = this.kind;
        Object host = this.target;
        switch (currentKind) {
            case 0:
                Intrinsics.checkNotNullParameter(pascabayar, "pascabayar");
                CpPascabayarSelector selector = (CpPascabayarSelector) host;
                PascabayarListener pascabayarListener = selector.onItemClickListener;
                if (pascabayarListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                pascabayarListener.onPascabayarClick(pascabayar);
                DialogFragment dialog = selector.sheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageView operatorIcon = (ImageView) selector.findViewById(R.id.ivOperator);
                if (operatorIcon != null) {
                    RequestManager glide = Glide.with(operatorIcon.getContext());
                    glide.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                    // The Pascabayar path always shows the placeholder drawable rather than an
                    // icon from the item.
                    glide.load(R.drawable.ic_deposit_placeholder).into(operatorIcon);
                }
                TextView title = (TextView) selector.findViewById(R.id.txvPrabayarTitle);
                if (title != null) {
                    // The title is fixed to Produk for every Pascabayar item.
                    title.setText("Produk");
                }
                TextView description = (TextView) selector.findViewById(R.id.txvPrabayarDescription);
                if (description != null) {
                    description.setText(pascabayar.getProduct_name());
                    Context context = description.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    description.setTextColor(AppUtils.getColorCompat(context, R.color.black));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(pascabayar, "pascabayar");
                PurchasePascabayarFragment fragment = (PurchasePascabayarFragment) host;
                PurchaseViewModel purchaseViewModel = fragment.getPurchaseViewModel();
                purchaseViewModel.getClass();
                // Only the selection is stored; unlike the operator path, no fetch is started.
                // LiveData.setValue must be called on the main thread.
                purchaseViewModel.selectedPascabayar.setValue(pascabayar);
                break;
        }
    }
}
