package app.signin;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h0_2;

/**
 * Holds the countdown timer and status so they outlive a recreated fragment.
 */
public final class TimerViewModel extends ViewModel {
    public CountDownTimer timer;
    public String status;
    public final h0_2 liveState = new h0_2();
}
