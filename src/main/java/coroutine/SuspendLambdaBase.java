package coroutine;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

/** A suspend lambda body (see lambdas.SuspendLambda); the continuation is the completion. */
public abstract class SuspendLambdaBase extends SuspendLambda {
    protected SuspendLambdaBase(Continuation completion) {
        super(completion);
    }
}
