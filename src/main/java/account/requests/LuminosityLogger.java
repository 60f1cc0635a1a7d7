/*
 * A singleton one-argument callback that logs each average luminosity it receives under the
 * CameraXBasic tag; LuminosityAnalyzer registers it as its default listener.
 */
package account.requests;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LuminosityLogger extends Lambda implements Function1 {
    public static final LuminosityLogger INSTANCE = new LuminosityLogger(1);

    public LuminosityLogger(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Number, or the cast throws.
        Log.d("CameraXBasic", "Average luminosity: " + ((Number) obj).doubleValue());
        // Unit stands for the absence of a useful return value.
        return Unit.INSTANCE;
    }
}
