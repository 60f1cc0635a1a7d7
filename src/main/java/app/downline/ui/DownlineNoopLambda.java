package app.downline.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Callback that accepts a number and returns Unit; all three shared instances behave the same
 * whatever their tag.
 */
public final class DownlineNoopLambda extends Lambda implements Function1 {
    public static final DownlineNoopLambda FIRST = new DownlineNoopLambda(0);
    public static final DownlineNoopLambda SECOND = new DownlineNoopLambda(1);
    public static final DownlineNoopLambda THIRD = new DownlineNoopLambda(2);
    public final int tag;

    public DownlineNoopLambda(int i) {
        super(1);
        this.tag = i;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitResult = Unit.INSTANCE;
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
