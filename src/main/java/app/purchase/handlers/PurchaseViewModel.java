package app.purchase.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.h0_2;

import com.google.gson.JsonObject;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.main.AccountViewModel;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayarinquiry;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * State of the purchase screens, shared by PurchaseActivity and its fragments: the intent extras,
 * the operator, product and postpaid lists with their loading flags, the picked contact number,
 * the loaded purchase detail and the postpaid bill.
 */
public final class PurchaseViewModel extends ViewModel {
    public String categoryName;
    public String categoryId;
    public Number id;
    public String data;
    public int pinVisibility;
    public Integer lastPage;
    /** The first four digits of the destination number, the key the operators are looked up by. */
    public String prefix;
    public Pascabayarinquiry pascabayarInquiry;
    public String totalPayment;
    public ActivityResultLauncher<Intent> contactLauncher;
    public ActivityResultLauncher<String> permissionLauncher;

    /** The number picked from the contacts. */
    public final h0_2<String> phoneNumber = new h0_2<>();
    /** True while the operator (prepaid) or product (postpaid) list loads. */
    public final h0_2<Boolean> loadingLiveData = new h0_2<>();
    public final h0_2<List> operators = new h0_2<>();
    public final h0_2<Operator> selectedOperator = new h0_2<>();
    public final h0_2<Boolean> productLoadingLiveData = new h0_2<>();
    public final h0_2<List> productsLiveData = new h0_2<>();
    public final h0_2<Object> productLiveData = new h0_2<>();
    public final h0_2<List> pascabayarList = new h0_2<>();
    public final h0_2<Object> selectedPascabayar = new h0_2<>();
    public final h0_2<Object> prabayarData = new h0_2<>();
    public final h0_2<Object> pascabayarData = new h0_2<>();
    /** The rows of the postpaid bill shown in the inquiry sheet. */
    public final h0_2<List> details = new h0_2<>();
    /** 0 after a prepaid order, 1 after a postpaid payment. */
    public final h0_2<Integer> step = new h0_2<>();

    public final void setSelectedOperator(Operator operator) {
        selectedOperator.setValue(operator);
    }

    /**
     * Shows the operators found for the prefix; when one of them is already selected, its products
     * are loaded at once, as a click on it would.
     */
    public final void setOperators(AccountViewModel account, List list) {
        operators.setValue(list);
        Operator operator = selectedOperator.getValue();
        if (operator != null) {
            JsonObject params = new JsonObject();
            params.addProperty("operator_id", operator.getId());
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> FetchProductKt.fetchProduct(this, account, params, (kotlin.coroutines.Continuation) continuation));
        }
    }

    public final void setStep(int value) {
        step.setValue(value);
    }
}
