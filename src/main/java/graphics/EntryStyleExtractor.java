/*
 * Implements StyleExtractor for candidates that are FontFileResourceEntry objects, returning the
 * weight and italic flag stored on each entry.
 */
package graphics;

import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

import network.cache.NetworkCache;

/** The weight and slant of a font file entry. */
public final class EntryStyleExtractor implements StyleExtractor {
    public final int kind;
    public final NetworkCache owner;

    public EntryStyleExtractor(int kind, NetworkCache owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getWeight(Object candidate) {
        // Any other candidate type throws ClassCastException here, and likewise in isItalic.
        return ((FontFileResourceEntry) candidate).getWeight();
    }

    @Override
    public boolean isItalic(Object candidate) {
        return ((FontFileResourceEntry) candidate).isItalic();
    }
}
