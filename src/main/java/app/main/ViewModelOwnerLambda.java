/*
 * Zero-argument function that returns one of two owner objects: for kinds 0 to 14 an even kind
 * returns the owner's default view-model factory and an odd kind its view-model store, while any
 * kind above 14 or below zero returns the store. For example, kind 4 gives the factory, kind 7 the
 * store and kind 16 the store. invokeFactory and invokeStore return the same two values directly,
 * without a kind.
 */
package app.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the owner's view-model factory (even kinds) or view-model store (odd kinds). */
public final class ViewModelOwnerLambda extends Lambda
        implements Function0 {
    /**
     * Fixed at construction, so one instance always returns the same kind of object.
     */
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelOwnerLambda(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.getDefaultViewModelProviderFactory();
            case 1:
                return owner.getViewModelStore();
            case 2:
                return owner.getDefaultViewModelProviderFactory();
            case 3:
                return owner.getViewModelStore();
            case 4:
                return owner.getDefaultViewModelProviderFactory();
            case 5:
                return owner.getViewModelStore();
            case 6:
                return owner.getDefaultViewModelProviderFactory();
            case 7:
                return owner.getViewModelStore();
            case 8:
                return owner.getDefaultViewModelProviderFactory();
            case 9:
                return owner.getViewModelStore();
            case 10:
                return owner.getDefaultViewModelProviderFactory();
            case 11:
                return owner.getViewModelStore();
            case 12:
                return owner.getDefaultViewModelProviderFactory();
            case 13:
                return owner.getViewModelStore();
            case 14:
                return owner.getDefaultViewModelProviderFactory();
            default:
                return owner.getViewModelStore();
        }
    }

    public final ViewModelProvider.Factory invokeFactory() {
        // Each call asks the owner again; the result is not cached here.
        return owner.getDefaultViewModelProviderFactory();
    }

    public final ViewModelStore invokeStore() {
        // Each call asks the owner again; the result is not cached here.
        return owner.getViewModelStore();
    }
}
