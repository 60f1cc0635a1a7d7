package lambda;

import java.io.Serializable;

/**
 * The base of the app's compiled lambdas: it keeps the arity, as Kotlin's
 * kotlin.jvm.internal.Lambda does. It carries no function type of its own, so a subclass is
 * exactly the function type it implements (Function1, Function2,
 * Function0), whichever type arguments that interface has.
 */
public abstract class LambdaBase implements Serializable {
    private final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
