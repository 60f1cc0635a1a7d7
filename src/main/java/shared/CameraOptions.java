package shared;

/** Options of the camera preview; the flag tells whether they were set by the app. */
public final class CameraOptions {
    public final boolean custom;

    /**
     * custom is fixed at construction and cannot change afterwards.
     */
    public CameraOptions(boolean custom) {
        this.custom = custom;
    }
}
