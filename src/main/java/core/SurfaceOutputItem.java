package core;

/** A surface that a processing node outputs to. */
public interface SurfaceOutputItem {
}
