package app.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h0_2;

import app.compat.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

import app.main.AccountViewModel;

import shared.ScopeProvider;

public final class ProductViewModel extends ViewModel {
    public Integer generalId;
    public Integer postpaidId;
    public Integer prepaidId;
    public final h0_2 prepaidProducts = new h0_2();
    public final h0_2 postpaidProducts = new h0_2();
    public final h0_2 generalProducts = new h0_2();
    public String prepaidFilter = "";
    public String postpaidFilter = "";
    public String generalFilter = "";
    public final h0_2 prepaidLoading = new h0_2(Boolean.FALSE);
    public final h0_2 postpaidLoading = new h0_2(Boolean.FALSE);
    public final h0_2 generalLoading = new h0_2(Boolean.FALSE);
    public final h0_2 isRefreshing = new h0_2(Boolean.FALSE);
    public final h0_2 isSubmitting = new h0_2(Boolean.FALSE);
    public final h0_2 isError = new h0_2(Boolean.FALSE);

    /**
     * Reloads only when the id changes. A null argument always reloads, even when the stored id is
     * already 1, because null never equals the stored value; it then becomes 1.
     */
    public final void loadPrepaid(AccountViewModel sharedViewModel, Integer num) {
        KotlinIntrinsics.checkParameterNotNull("sharedViewModel", sharedViewModel);
        Integer currentId = this.prepaidId;
        if (currentId == null || !KotlinIntrinsics.areEqual(currentId, num)) {
            if (num == null) {
                num = 1;
            }
            // The id is stored before the launch so a repeated call with the same value is skipped
            // while the load runs.
            this.prepaidId = num;
            this.prepaidLoading.l(Boolean.FALSE);
            KotlinIntrinsics.launch(ScopeProvider.viewModelScope(this), null, new PrabayarHistoryLoader(this, sharedViewModel, null), 3);
        }
    }

    /**
     * Same rule as loadPrepaid: an unchanged id is skipped, and null reloads with 1.
     */
    public final void loadPostpaid(AccountViewModel sharedViewModel, Integer num) {
        KotlinIntrinsics.checkParameterNotNull("sharedViewModel", sharedViewModel);
        Integer currentId = this.postpaidId;
        if (currentId == null || !KotlinIntrinsics.areEqual(currentId, num)) {
            if (num == null) {
                num = 1;
            }
            this.postpaidId = num;
            this.postpaidLoading.l(Boolean.FALSE);
            KotlinIntrinsics.launch(ScopeProvider.viewModelScope(this), null, new PascabayarHistoryLoader(this, sharedViewModel, null), 3);
        }
    }

    /**
     * Same rule as loadPrepaid: an unchanged id is skipped, and null reloads with 1.
     */
    public final void loadGeneral(AccountViewModel sharedViewModel, Integer num) {
        KotlinIntrinsics.checkParameterNotNull("sharedViewModel", sharedViewModel);
        Integer currentId = this.generalId;
        if (currentId == null || !KotlinIntrinsics.areEqual(currentId, num)) {
            if (num == null) {
                num = 1;
            }
            this.generalId = num;
            this.generalLoading.l(Boolean.FALSE);
            KotlinIntrinsics.launch(ScopeProvider.viewModelScope(this), null, new DepositHistoryLoader(this, sharedViewModel, null), 3);
        }
    }

    /**
     * Appends in place only when both lists are non-empty. Otherwise newData replaces the value,
     * so an empty page clears the list. For example, [a,b] plus [c] gives [a,b,c], but [a,b] plus
     * [] gives []. On replacement newData must be an ArrayList or the cast throws.
     */
    public final void appendPrepaidProducts(List newData) {
        KotlinIntrinsics.checkParameterNotNull("newData", newData);
        h0_2 liveData = this.prepaidProducts;
        ArrayList current = (ArrayList) liveData.d();
        Object value;
        if (current != null && !current.isEmpty() && !newData.isEmpty()) {
            ArrayList existing = (ArrayList) liveData.d();
            if (existing != null) {
                // The existing list is mutated and reposted as the same instance, so anything
                // holding the old value sees the added items too.
                existing.addAll(newData);
            }
            value = liveData.d();
        } else {
            value = (ArrayList) newData;
        }
        liveData.l(value);
    }

    /**
     * Same merge rule as appendPrepaidProducts, applied to the postpaid list.
     */
    public final void appendPostpaidProducts(List newData) {
        KotlinIntrinsics.checkParameterNotNull("newData", newData);
        h0_2 liveData = this.postpaidProducts;
        ArrayList current = (ArrayList) liveData.d();
        Object value;
        if (current != null && !current.isEmpty() && !newData.isEmpty()) {
            ArrayList existing = (ArrayList) liveData.d();
            if (existing != null) {
                existing.addAll(newData);
            }
            value = liveData.d();
        } else {
            value = (ArrayList) newData;
        }
        liveData.l(value);
    }

    /**
     * Same merge rule as appendPrepaidProducts, applied to the general list.
     */
    public final void appendGeneralProducts(List newData) {
        KotlinIntrinsics.checkParameterNotNull("newData", newData);
        h0_2 liveData = this.generalProducts;
        ArrayList current = (ArrayList) liveData.d();
        Object value;
        if (current != null && !current.isEmpty() && !newData.isEmpty()) {
            ArrayList existing = (ArrayList) liveData.d();
            if (existing != null) {
                existing.addAll(newData);
            }
            value = liveData.d();
        } else {
            value = (ArrayList) newData;
        }
        liveData.l(value);
    }
}
