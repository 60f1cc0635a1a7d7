package androidx.activity;

import androidx.camera.core.SurfaceOutput;

/** Kind 15: closes the surface output that could not be handed on. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((SurfaceOutput) target).close();
    }
}
