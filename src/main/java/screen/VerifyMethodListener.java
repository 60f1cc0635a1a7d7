package screen;

import functions.Function1Callback;

/**
 * What the verification-method list calls with the method the user picked.
 */
public interface VerifyMethodListener extends Function1Callback {
}
