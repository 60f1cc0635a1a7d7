package config;

/** CameraX's DeferrableSurface under the name the files give it. */
public abstract class DeferrableSurface extends androidx.camera.core.impl.DeferrableSurface {
}
