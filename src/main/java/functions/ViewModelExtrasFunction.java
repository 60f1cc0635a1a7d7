package functions;

import kotlin.jvm.functions.Function0;

/** Kotlin's no-argument function type (the view-model store, factory and extras producers). */
@SuppressWarnings("rawtypes")
public interface ViewModelExtrasFunction extends Function0 {
}
