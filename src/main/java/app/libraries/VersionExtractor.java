package app.libraries;

/** Tells a library's version from the app or the device. */
public interface VersionExtractor {
}
