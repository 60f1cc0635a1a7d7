package app.nav;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The blocks of the navigation options built in ActionHandler: ANIM turns every animation off,
 * POP_UP keeps the defaults, PARENT steps from a destination to its graph.
 */
public final class NavOptionsBlock extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * These three shared instances have no state besides kind, so one of each serves every
     * navigation call.
     */
    public static final NavOptionsBlock ANIM = new NavOptionsBlock(0);
    public static final NavOptionsBlock POP_UP = new NavOptionsBlock(1);
    public static final NavOptionsBlock PARENT = new NavOptionsBlock(2);

    public final int kind;

    public NavOptionsBlock(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                AnimBuilder builder = (AnimBuilder) value;
                // -1 is the no-animation value for each of the four transitions.
                builder.setEnter(-1);
                builder.setExit(-1);
                builder.setPopEnter(-1);
                builder.setPopExit(-1);
                return Unit.INSTANCE;
            }
            case 1:
                // Returning Unit leaves the pop-up options at their defaults.
                return Unit.INSTANCE;
            default:
                // Returns null at the root graph, which has no parent.
                return ((NavDestination) value).getParent();
        }
    }
}
