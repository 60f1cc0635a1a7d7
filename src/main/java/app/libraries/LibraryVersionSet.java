/*
 * Produces a space-separated list of "name/version" entries. The preloaded libraries are joined
 * once at construction. On every `describe` call, the libraries currently held in the set wrapped
 * by a `WrappedValue` are appended, so later additions to that set show up without rebuilding.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final String description;
    public final WrappedValue versionSource;

    public LibraryVersionSet(Set<LibraryVersion> preloadedLibraries, WrappedValue versionSource) {
        // Computed once, so later changes to `preloadedLibraries` are not reflected.
        description = joinLibraries(preloadedLibraries);
        this.versionSource = versionSource;
    }

    /**
     * Entries follow the set's iteration order, and a space goes only between entries. For
     * example, {a/1, b/2} gives "a/1 b/2", and an empty set gives "".
     */
    public static String joinLibraries(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();

        Iterator<LibraryVersion> iterator = libraries.iterator();

        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            builder.append(library.libraryName);
            builder.append('/');

            builder.append(library.version);

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    /**
     * Returns the preloaded library versions, followed by those currently held by the version source.
     */
    public final String describe() {
        String result = description;

        // `versionSource` must wrap a `Set`, otherwise the cast inside `getUnmodifiableSet` fails.
        Set<LibraryVersion> requestLibraries = versionSource.getUnmodifiableSet();

        // An empty source set adds nothing, and no preloaded versions means no separating space.
        if (!requestLibraries.isEmpty()) {
            result = result.isEmpty() ? joinLibraries(requestLibraries) : result + ' ' + joinLibraries(requestLibraries);
        }

        return result;
    }

}
