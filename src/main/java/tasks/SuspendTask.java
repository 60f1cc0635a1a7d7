package tasks;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

/** A suspend lambda body (see lambdas.SuspendLambda); the continuation is the completion. */
public abstract class SuspendTask extends SuspendLambda {
    protected SuspendTask(Continuation completion) {
        super(completion);
    }
}
