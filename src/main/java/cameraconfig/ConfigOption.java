package cameraconfig;

import androidx.camera.core.impl.Config;

/** One option of a CameraX configuration. */
public final class ConfigOption {
    public final Config.Option<Object> option;

    public ConfigOption(Config.Option<Object> option) {
        this.option = option;
    }
}
