package app.nav;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes the destinations posted for a host activity and opens each one in its nav controller.
 */
public final class DestinationObserver extends Lambda implements Function1 {
    public final NavController navController;
    public final int code;

    public DestinationObserver(NavController navController, int code) {
        super(1);
        this.navController = navController;
        this.code = code;
    }

    @Override
    public final Object invoke(Object destination) {
        // A null controller or a null value is ignored. Otherwise the value must be an Integer
        // destination or action id.
        if (this.navController != null && destination != null) {
            this.navController.navigate((Integer) destination);
        }
        return Unit.INSTANCE;
    }
}
