/*
 * ViewModel holding a countdown timer, a status string that SignInTextWatcher sets to "sign", and
 * verification-methods LiveData.
 */
package app.signin;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class TimerViewModel extends ViewModel {
    public CountDownTimer timer;
    public String status;
    public final MutableLiveData verifyMethods = new MutableLiveData();
}
