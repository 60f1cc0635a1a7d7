/*
 * Three shared one-argument callbacks that the fragments hand to DownlineListAdapter. Each one
 * takes a number and returns Unit, with no other effect.
 */
package app.downline.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DownlineNoopLambda extends Lambda implements Function1 {
    /**
     * DOWNLINE, COMMISSION and WITHDRAWAL differ only in tag, and every tag runs the same body.
     */
    public static final DownlineNoopLambda DOWNLINE = new DownlineNoopLambda(0);
    public static final DownlineNoopLambda COMMISSION = new DownlineNoopLambda(1);
    public static final DownlineNoopLambda WITHDRAWAL = new DownlineNoopLambda(2);
    public final int tag;

    public DownlineNoopLambda(int tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException
        // when intValue is called.
        Unit unitResult = Unit.INSTANCE;
        switch (this.tag) {
            case 0:
                ((Number) obj).intValue();
                return unitResult;
            case 1:
                ((Number) obj).intValue();
                return unitResult;
            default:
                ((Number) obj).intValue();
                return unitResult;
        }
    }
}
