/*
 * Serves as the zero-argument store and factory producers that the fragment hands to
 * createViewModelLazy, with the position given at construction deciding which of the two it
 * returns. Even positions up to 28 return getFactory(), while odd positions and anything outside 0
 * to 28 return getStore(), so the fragment's pair (29 for the store, 0 for the factory) yields one
 * of each. Both results come from ActivityViewModels helpers called with the wrapped fragment, and
 * they are evaluated only when the lazy view model is first read.
 */
package app.history;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.helper.ActivityViewModels;

// Even positions supply the activity's view model factory, odd ones its view model store.
public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    /**
     * Read only in invoke to choose the returned object.
     */
    public final int position;
    public final Fragment fragment;

    public ViewModelFactoryLambda(int position, Fragment fragment) {
        // Arity 0, matching Function0.
        super(0);
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Position 14 hits its case and returns getFactory(); 15, 29 or -1 return getStore(), the
        // last two by falling out of the switch.
        switch (this.position) {
            case 0: {
                return this.getFactory();
            }
            case 1: {
                return this.getStore();
            }
            case 2: {
                return this.getFactory();
            }
            case 3: {
                return this.getStore();
            }
            case 4: {
                return this.getFactory();
            }
            case 5: {
                return this.getStore();
            }
            case 6: {
                return this.getFactory();
            }
            case 7: {
                return this.getStore();
            }
            case 8: {
                return this.getFactory();
            }
            case 9: {
                return this.getStore();
            }
            case 10: {
                return this.getFactory();
            }
            case 11: {
                return this.getStore();
            }
            case 12: {
                return this.getFactory();
            }
            case 13: {
                return this.getStore();
            }
            case 14: {
                return this.getFactory();
            }
            case 15: {
                return this.getStore();
            }
            case 16: {
                return this.getFactory();
            }
            case 17: {
                return this.getStore();
            }
            case 18: {
                return this.getFactory();
            }
            case 19: {
                return this.getStore();
            }
            case 20: {
                return this.getFactory();
            }
            case 21: {
                return this.getStore();
            }
            case 22: {
                return this.getFactory();
            }
            case 23: {
                return this.getStore();
            }
            case 24: {
                return this.getFactory();
            }
            case 25: {
                return this.getStore();
            }
            case 26: {
                return this.getFactory();
            }
            case 27: {
                return this.getStore();
            }
            case 28: {
                return this.getFactory();
            }
        }
        return this.getStore();
    }

    /**
     * Every branch, including position 26 which falls through past the switch, makes the same
     * call, so the result does not depend on position.
     */
    public final ViewModelProvider.Factory getFactory() {
        switch (this.position) {
            default: {
                // The string argument is passed unchanged to the helper along with the fragment.
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 0: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 2: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 4: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 6: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 8: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 10: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 12: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 14: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 16: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 18: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 20: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 22: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 24: {
                return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
            }
            case 26: 
        }
        return ActivityViewModels.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public final ViewModelStore getStore() {
        // The store does not depend on position either; it comes from the helper for the wrapped
        // fragment.
        return ActivityViewModels.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
