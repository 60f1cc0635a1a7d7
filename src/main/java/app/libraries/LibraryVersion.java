/*
 * An immutable pair of a library name and a version string, and the constructor rejects null for
 * either one. Equality and hashing both use the two fields together, so two instances with the
 * same name and version are interchangeable in sets and maps.
 */
package app.libraries;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Checks `libraryName` before `version`, so when both are null the message names the
        // library.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion)obj;
            return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both fields' hashes using the constant 1000003. Multiplication binds tighter than
        // XOR, so the name hash is scaled before the version hash is folded in.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
