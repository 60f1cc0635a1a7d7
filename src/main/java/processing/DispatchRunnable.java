/*
 * When run, appends the given output to the processor's outputs list, so the output joins the
 * processor only once this task executes.
 */
package processing;

/** Hands a surface output to the processor. */
public final class DispatchRunnable implements Runnable {
    public final DefaultProcessor processor;
    public final int kind;
    public final Object output;

    public DispatchRunnable(DefaultProcessor processor, int kind, Object output) {
        this.processor = processor;
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void run() {
        processor.outputs.add(output);
    }
}
