package runtime;

import app.compat.KotlinIntrinsics;

/**
 * The same intrinsics, with requireParameter (checkNotNullParameter) and requireResult
 * (checkNotNullExpressionValue), message first.
 */
public final class KotlinRuntime extends KotlinIntrinsics {
    private KotlinRuntime() {
    }

    public static void requireParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void requireResult(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }
}
