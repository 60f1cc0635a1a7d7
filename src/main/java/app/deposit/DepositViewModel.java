package app.deposit;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds deposit screen state; depositDetail starts explicitly as null while paymentMethods starts
 * unset.
 */
public final class DepositViewModel extends ViewModel {
    public final MutableLiveData paymentMethods = new MutableLiveData();
    public final MutableLiveData depositDetail = new MutableLiveData(null);
    public Intent intent;
    public Integer lastPage;
    public boolean submitted;
    public String depositJson;

}
