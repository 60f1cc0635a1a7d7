package camera;

import cameraconfig.MutableConfig;

/** Builds a use case from the configuration that it gathers. */
public interface ConfigBuilder {
    MutableConfig getCompat();
}
