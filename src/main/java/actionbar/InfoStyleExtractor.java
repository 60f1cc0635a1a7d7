package actionbar;

import graphics.StyleExtractor;

import network.cache.NetworkCache;

import provider.FontResult;

/** Kind 14: the weight and slant of a font provider's result. */
public final class InfoStyleExtractor implements StyleExtractor {
    public final int kind;
    public final NetworkCache owner;

    public InfoStyleExtractor(int kind, NetworkCache owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getWeight(Object candidate) {
        return ((FontResult) candidate).weight;
    }

    @Override
    public boolean isItalic(Object candidate) {
        return ((FontResult) candidate).italic;
    }
}
