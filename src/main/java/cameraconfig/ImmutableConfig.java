package cameraconfig;

import androidx.camera.core.impl.OptionsBundle;

/** A copy of a CameraX configuration that no longer changes. */
public final class ImmutableConfig {
    public final OptionsBundle bundle;

    private ImmutableConfig(OptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static ImmutableConfig copyOf(MutableConfig config) {
        return new ImmutableConfig(OptionsBundle.from(config.bundle));
    }
}
