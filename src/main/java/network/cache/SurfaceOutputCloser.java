package network.cache;

import androidx.camera.core.SurfaceOutput;

/** Closes the surface output that could not be handed on; the kind is not read. */
public final class SurfaceOutputCloser implements Runnable {
    public final int kind;
    public final Object target;

    public SurfaceOutputCloser(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a SurfaceOutput; any other object fails the cast at run time.
     */
    @Override
    public void run() {
        ((SurfaceOutput) target).close();
    }
}
