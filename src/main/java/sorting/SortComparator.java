/*
 * Compares two rows by product name through Kotlin's compareValues, which puts a null name before
 * any non-null one; the kind fixed at construction picks the row class that both arguments are
 * cast to.
 */
package sorting;

import java.util.Comparator;

import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders list rows by name: 5 operators, any other kind postpaid products.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 5:
                return ComparisonsKt.compareValues(((Operator) first).getProduct_name(), ((Operator) second).getProduct_name());
            // Every kind other than 5 lands here.
            default:
                return ComparisonsKt.compareValues(((Pascabayar) first).getProduct_name(), ((Pascabayar) second).getProduct_name());
        }
    }
}
