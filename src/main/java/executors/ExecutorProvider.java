package executors;

/** The shared executors. */
public final class ExecutorProvider {
    private static final DirectExecutor DIRECT = new DirectExecutor();

    private ExecutorProvider() {
    }

    public static DirectExecutor directExecutor() {
        return DIRECT;
    }
}
