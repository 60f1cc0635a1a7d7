package app.compat;

/**
 * The same intrinsics under the short names m (checkNotNullExpressionValue) and n
 * (checkNotNullParameter), message first.
 */
public final class Intrinsics extends KotlinIntrinsics {
    private Intrinsics() {
    }

    public static void m(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void n(String name, Object value) {
        checkNotNullParameter(name, value);
    }
}
