package functions;

import kotlin.jvm.functions.Function2;

/** Kotlin's two-argument function type, as the app's lambdas and coroutine bodies implement it. */
public interface Function2Callback extends Function2<Object, Object, Object> {
}
