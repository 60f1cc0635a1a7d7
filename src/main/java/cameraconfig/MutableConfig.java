package cameraconfig;

import androidx.camera.core.impl.MutableOptionsBundle;

/** A CameraX configuration that options are inserted into. */
public final class MutableConfig {
    public final MutableOptionsBundle bundle;

    private MutableConfig(MutableOptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static MutableConfig create() {
        return new MutableConfig(MutableOptionsBundle.create());
    }

    public void insert(ConfigOption option, Object value) {
        bundle.insertOption(option.option, value);
    }
}
