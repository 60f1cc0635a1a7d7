package functions;

import kotlin.jvm.functions.Function1;

/** Kotlin's one-argument function type, as the app's lambdas implement it. */
@SuppressWarnings("rawtypes")
public interface Function1Callback extends Function1 {
}
