package lambdas;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's base class of compiled suspend lambdas (kotlin.coroutines.jvm.internal.SuspendLambda)
 * with the two-argument arity of a CoroutineScope block; the continuation is the completion.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(Continuation completion) {
        super(2, completion);
    }
}
