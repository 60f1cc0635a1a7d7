package account.requests;

import android.util.Log;

import functions.Function1Callback;

import lambda.LambdaBase;

import kotlin.Unit;

/**
 * Listener that writes each luminosity average to the debug log; the shared INSTANCE is registered
 * by LuminosityAnalyzer.
 */
public final class LuminosityLogger extends LambdaBase implements Function1Callback {
    public static final LuminosityLogger INSTANCE = new LuminosityLogger((int) 1);

    public LuminosityLogger(int i) {
        super(i);
    }

    @Override // functions.Function1Callback
    public final Object invoke(Object obj) {
        Log.d("CameraXBasic", "Average luminosity: " + ((Number) obj).doubleValue());
        // Unit stands for the absence of a useful return value.
        return Unit.INSTANCE;
    }
}
