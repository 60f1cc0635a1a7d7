package registrars;

import app.libraries.VersionExtractor;

/** A version extractor whose kind says what it reads (23 target SDK, 24 min SDK, 25 device type, else installer). */
public class LibraryExtractor implements VersionExtractor {
    public final int kind;

    /**
     * The kind is fixed at construction and selects the value read.
     */
    public LibraryExtractor(int kind) {
        this.kind = kind;
    }
}
