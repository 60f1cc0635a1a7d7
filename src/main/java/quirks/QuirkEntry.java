package quirks;

import androidx.camera.core.impl.Quirk;

/** A quirk that carries a value. */
public final class QuirkEntry implements Quirk {
    public final Object value;

    /**
     * The value is kept as given, null included.
     */
    public QuirkEntry(Object value) {
        this.value = value;
    }
}
