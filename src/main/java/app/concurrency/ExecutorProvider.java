/*
 * Supplies coroutine dispatchers to the dependency container, one provider for each of four
 * qualified executors. Each of the four shared instances carries a variant number. get hands the
 * container to createExecutor, which uses that number to pick the Executor qualifier to look up,
 * checks the lookup is non-null and wraps the result as a CoroutineDispatcher. Nothing is cached,
 * so each get call repeats the lookup and wrapping.
 */
package app.concurrency;

import kotlin.jvm.internal.Intrinsics;

import components.Provider;
import components.QualifiedType;

import container.DependencyContainer;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

import qualifiers.BackgroundExecutor;
import qualifiers.BlockingExecutor;
import qualifiers.DefaultExecutor;
import qualifiers.UiExecutor;

public final class ExecutorProvider implements Provider {
    // Selects which qualified executor is looked up in the container.
    public final int variant;
    /**
     * These four instances cover all the lookups; building a new ExecutorProvider with a number
     * above 3 gives the same result as 3.
     */
    public static final ExecutorProvider defaultExecutorProvider = new ExecutorProvider(0);
    public static final ExecutorProvider blockingExecutorProvider = new ExecutorProvider(1);
    public static final ExecutorProvider backgroundExecutorProvider = new ExecutorProvider(2);
    public static final ExecutorProvider uiExecutorProvider = new ExecutorProvider(3);

    public ExecutorProvider(int variant) {
        this.variant = variant;
    }

    /**
     * Every branch makes the same call, so the variant is only read inside createExecutor.
     */
    @Override
    public final Object get(DependencyContainer componentContainer) {
        switch (this.variant) {
            case 0: {
                return createExecutor(componentContainer);
            }
            case 1: {
                return createExecutor(componentContainer);
            }
            case 2: {
                return createExecutor(componentContainer);
            }
            default: {
                return createExecutor(componentContainer);
            }
        }
    }

    /**
     * Looks up the Executor under the variant's qualifier and wraps it as a dispatcher. For
     * example, variant 2 asks the container for the BackgroundExecutor-qualified Executor.
     */
    public final CoroutineDispatcher createExecutor(DependencyContainer componentContainer) {
        switch (this.variant) {
            case 0: {
                Object found = componentContainer.get(new QualifiedType(DefaultExecutor.class, Executor.class));
                // Throws a NullPointerException carrying this message if the container returns
                // null, so a dispatcher never wraps a missing executor.
                Intrinsics.checkNotNullExpressionValue(found, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) found;
                // The wrapper runs coroutine work on the container's executor; it does not create
                // threads of its own.
                return ExecutorsKt.from(executor);
            }
            case 1: {
                Object found = componentContainer.get(new QualifiedType(BlockingExecutor.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(found, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) found;
                return ExecutorsKt.from(executor);
            }
            case 2: {
                Object found = componentContainer.get(new QualifiedType(BackgroundExecutor.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(found, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) found;
                return ExecutorsKt.from(executor);
            }
            // Variant 3 and every value outside 0 to 2 fall through to the UiExecutor lookup.
            default: {
                Object found = componentContainer.get(new QualifiedType(UiExecutor.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(found, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) found;
                return ExecutorsKt.from(executor);
            }
        }
    }
}
