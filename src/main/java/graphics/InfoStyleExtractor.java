/*
 * Implements StyleExtractor for candidates that are FontsContractCompat.FontInfo results,
 * returning the weight and italic flag each one carries.
 */
package graphics;

import network.cache.NetworkCache;

import androidx.core.provider.FontsContractCompat.FontInfo;

/** The weight and slant of a font provider's result. */
public final class InfoStyleExtractor implements StyleExtractor {
    public final int kind;
    public final NetworkCache owner;

    public InfoStyleExtractor(int kind, NetworkCache owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getWeight(Object candidate) {
        // A candidate of any other type throws ClassCastException here, as in isItalic.
        return ((FontInfo) candidate).getWeight();
    }

    @Override
    public boolean isItalic(Object candidate) {
        return ((FontInfo) candidate).isItalic();
    }
}
