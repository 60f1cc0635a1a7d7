package styles;

import fonts.FontFileEntry;

import graphics.StyleExtractor;

import network.cache.NetworkCache;

/** Kind 17: the weight and slant of a font file entry. */
public final class EntryStyleExtractor implements StyleExtractor {
    public final int kind;
    public final NetworkCache owner;

    public EntryStyleExtractor(int kind, NetworkCache owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getWeight(Object candidate) {
        return ((FontFileEntry) candidate).weight;
    }

    @Override
    public boolean isItalic(Object candidate) {
        return ((FontFileEntry) candidate).italic;
    }
}
