package results;

import kotlin.Unit;

/** Holds Kotlin's Unit, the value that functions without a result return. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
