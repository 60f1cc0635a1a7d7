package app.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands every value to a Kotlin function; the code only tells the call sites apart.
 */
public final class LiveDataObserver implements Observer {
    public final int code;
    public final Object function;

    public LiveDataObserver(int code, Object function) {
        this.code = code;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        ((Function1) this.function).invoke(value);
    }
}
