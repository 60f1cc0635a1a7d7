package callbacks;

import kotlin.jvm.functions.Function2;

/** Kotlin's two-argument function type, as the history coroutine bodies implement it. */
public interface GroupClickCallback extends Function2<Object, Object, Object> {
}
