package camera;

import java.util.concurrent.atomic.AtomicReference;

/** A use case that captures at a rotation; a rotation set while busy waits as pending until it is applied. */
public abstract class CaptureUseCase {
    /**
     * Starts null, which means no rotation is pending.
     */
    public final AtomicReference<Integer> pendingRotation = new AtomicReference<>();

    public abstract int getRotation();

    public abstract void applyRotation();
}
