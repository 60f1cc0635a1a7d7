/*
 * Zero-argument function returning the owner's default view-model creation extras; every kind,
 * including values outside zero to six, goes to invokeExtras, so the kind does not change the
 * result, e.g. kind 9 gives the same extras as kind 0.
 */
package app.main;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Supplies the owner's default view-model creation extras. */
public final class ViewModelExtrasLambda extends Lambda
        implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelExtrasLambda(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return invokeExtras();
            case 1:
                return invokeExtras();
            case 2:
                return invokeExtras();
            case 3:
                return invokeExtras();
            case 4:
                return invokeExtras();
            case 5:
                return invokeExtras();
            case 6:
                return invokeExtras();
            default:
                return invokeExtras();
        }
    }

    public final CreationExtras invokeExtras() {
        // Each call asks the owner again; nothing is cached here.
        return owner.getDefaultViewModelCreationExtras();
    }
}
