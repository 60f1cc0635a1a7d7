package app.deposit;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds deposit screen state; pendingState starts explicitly as null while pendingResult starts
 * unset.
 */
public final class DepositViewModel extends ViewModel {
    public final MutableLiveData pendingResult = new MutableLiveData();
    public final MutableLiveData pendingState = new MutableLiveData(null);
    public Intent intent;
    public Integer resultCode;
    public boolean initialized;
    public String title;

}
