package config;

import androidx.camera.core.impl.Config;

import java.util.ArrayList;
import java.util.List;

import captureoptions.CaptureOptions;

import cameraconfig.ConfigOption;
import cameraconfig.ImmutableConfig;
import cameraconfig.MutableConfig;

/** Builds a CaptureConfig; options added later replace earlier ones with the same key. */
public final class CaptureConfigBuilder {
    public int templateType = -1;
    public final List surfaces = new ArrayList();
    private final MutableConfig options = MutableConfig.create();

    public void addOptions(CaptureOptions captureOptions) {
        if (captureOptions == null) {
            return;
        }
        for (Config.Option<?> option : captureOptions.config.bundle.listOptions()) {
            options.insert(new ConfigOption((Config.Option<Object>) option), captureOptions.config.bundle.retrieveOption(option));
        }
    }

    public CaptureConfig build() {
        return new CaptureConfig(templateType, new ArrayList(surfaces), new CaptureOptions(ImmutableConfig.copyOf(options)));
    }
}
