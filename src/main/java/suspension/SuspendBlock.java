package suspension;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

/** A suspend lambda body (see lambdas.SuspendLambda); the continuation is the completion. */
public abstract class SuspendBlock extends SuspendLambda {
    protected SuspendBlock(Continuation completion) {
        super(completion);
    }
}
