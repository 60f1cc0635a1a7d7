package screen;

import kotlin.jvm.functions.Function1;

/**
 * What the verification-method list calls with the method the user picked.
 */
public interface VerifyMethodListener extends Function1 {
}
