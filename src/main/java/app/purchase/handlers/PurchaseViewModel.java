package app.purchase.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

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
    /**
     * The category name, category id, id, data and PIN visibility come from the intent extras.
     */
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
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    /** True while the operator (prepaid) or product (postpaid) list loads. */
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * The operators found for the current prefix. When it is set, a selected operator's products
     * load straight away.
     */
    public final MutableLiveData<List> operators = new MutableLiveData<>();
    public final MutableLiveData<Operator> selectedOperator = new MutableLiveData<>();
    /**
     * True while the products of an operator load; it drives the prepaid shimmer.
     */
    public final MutableLiveData<Boolean> productLoadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<List> productsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> productLiveData = new MutableLiveData<>();
    public final MutableLiveData<List> pascabayarList = new MutableLiveData<>();
    public final MutableLiveData<Object> selectedPascabayar = new MutableLiveData<>();
    public final MutableLiveData<Object> prabayarData = new MutableLiveData<>();
    public final MutableLiveData<Object> pascabayarData = new MutableLiveData<>();
    /** The rows of the postpaid bill shown in the inquiry sheet. */
    public final MutableLiveData<List> details = new MutableLiveData<>();
    /** 0 after a prepaid order, 1 after a postpaid payment. */
    public final MutableLiveData<Integer> step = new MutableLiveData<>();

    /**
     * setValue needs the main thread, so this must be called from there.
     */
    public final void setSelectedOperator(Operator operator) {
        selectedOperator.setValue(operator);
    }

    /**
     * Shows the operators found for the prefix; when one of them is already selected, its products
     * are loaded at once, as a click on it would.
     */
    public final void setOperators(AccountViewModel account, List list) {
        // The operators are posted first, so the list shows before any product request starts.
        operators.setValue(list);
        // The previous selection is kept across a new operator list, so its products reload
        // against the new list.
        Operator operator = selectedOperator.getValue();
        if (operator != null) {
            JsonObject params = new JsonObject();
            // The params match fetchProduct's request body, {operator_id}.
            params.addProperty("operator_id", operator.getId());
            // The product request runs in the view model scope. It outlives fragment changes and
            // is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> FetchProductKt.fetchProduct(this, account, params, (kotlin.coroutines.Continuation) continuation));
        }
    }

    /**
     * setValue needs the main thread, so this must be called from there.
     */
    public final void setStep(int value) {
        step.setValue(value);
    }
}
