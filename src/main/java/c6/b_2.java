package c6;

import kotlin.jvm.internal.Intrinsics;

/**
 * kotlin.jvm.internal.Intrinsics under its shrunk name: n = checkNotNullParameter,
 * m = checkNotNullExpressionValue (message first, value second), c = areEqual, k = checkNotNull,
 * T = throwUninitializedPropertyAccessException.
 */
public final class b_2 {
    private b_2() {
    }

    public static void n(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void m(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void k(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void T(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
