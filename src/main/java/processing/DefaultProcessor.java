package processing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The default surface processor: the outputs it draws to, until it is released. */
public class DefaultProcessor implements ProcessorInternal {
    public final AtomicBoolean released = new AtomicBoolean();
    public final List<Object> outputs = new ArrayList<>();

    /** Runs the task unless released; a task that fails runs the failure step instead. */
    public void runSafely(Runnable task, Runnable onFailure) {
        // After release the task never runs. onFailure runs instead, as it does for a task that
        // throws a RuntimeException. Errors still propagate.
        if (released.get()) {
            onFailure.run();
            return;
        }
        try {
            task.run();
        } catch (RuntimeException e) {
            onFailure.run();
        }
    }
}
