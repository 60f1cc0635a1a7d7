package app.deposit;

import android.content.Intent;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds deposit screen state; pendingState starts explicitly as null while pendingResult starts
 * unset.
 */
public final class DepositViewModel extends ViewModel {
    public final h0_2 pendingResult = new h0_2();
    public final h0_2 pendingState = new h0_2(null);
    public Intent intent;
    public Integer resultCode;
    public boolean initialized;
    public String title;

}
