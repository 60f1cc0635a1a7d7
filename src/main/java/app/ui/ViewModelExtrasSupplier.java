/*
 * Zero-argument Kotlin function that supplies CreationExtras for a fragment's view model. invoke
 * delegates to createExtras, which calls ActivityViewModels.activityCreationExtras with the stored
 * fragment and text naming the activity's default creation extras. ViewModelFragment hands an
 * instance with index 0 to createViewModelLazy as the extras producer, so it runs when the view
 * model is first read rather than when the fragment is constructed. The index chooses a switch
 * case, but every case makes the same call.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.ui.helper.ActivityViewModels;

public final class ViewModelExtrasSupplier extends Lambda implements Function0 {
    /**
     * Set by the creator and never changed; both switches key on it. Since each branch runs
     * identical code, any int, including negatives or values above 27, gives the same result.
     */
    public final int index;
    /**
     * The fragment passed unchanged to every activityCreationExtras call; it is held for as long
     * as this supplier lives.
     */
    public final Fragment owner;

    /**
     * super(0) gives the Kotlin Lambda base an arity of zero, matching Function0. The arguments
     * come fragment first, then index, which is the reverse of the ViewModelFactoryLambda
     * constructor used beside it in ViewModelFragment.
     */
    public ViewModelExtrasSupplier(Fragment fragment, int index) {
        super(0);
        this.index = index;
        this.owner = fragment;
    }

    /**
     * The second argument is the expression text passed to activityCreationExtras alongside
     * the fragment.
     */
    public final CreationExtras createExtras() {
        int index = this.index;
        Fragment fragment = this.owner;
        // Twenty-eight numbered cases, 0 through 27, plus default all return the same call, so
        // neither the text nor the fragment passed depends on index.
        switch (index) {
            case 0:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 1:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 2:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 3:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 4:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 5:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 6:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 7:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 8:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 9:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 10:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 11:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 12:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 13:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 14:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 15:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 16:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 17:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 18:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 19:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 20:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 21:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 22:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 23:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 24:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 25:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 26:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            case 27:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
            // Indexes outside 0 to 27 land here and get the same call as every numbered case.
            default:
                return ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
        }
    }

    /**
     * Function0's entry point takes no arguments and returns the result of createExtras typed as
     * Object, so a caller must cast it back to CreationExtras.
     */
    @Override
    public final Object invoke() {
        // Uses the same index and case layout as createExtras, so every path, numbered or default,
        // ends in a single createExtras call.
        switch (this.index) {
            case 0:
                return createExtras();
            case 1:
                return createExtras();
            case 2:
                return createExtras();
            case 3:
                return createExtras();
            case 4:
                return createExtras();
            case 5:
                return createExtras();
            case 6:
                return createExtras();
            case 7:
                return createExtras();
            case 8:
                return createExtras();
            case 9:
                return createExtras();
            case 10:
                return createExtras();
            case 11:
                return createExtras();
            case 12:
                return createExtras();
            case 13:
                return createExtras();
            case 14:
                return createExtras();
            case 15:
                return createExtras();
            case 16:
                return createExtras();
            case 17:
                return createExtras();
            case 18:
                return createExtras();
            case 19:
                return createExtras();
            case 20:
                return createExtras();
            case 21:
                return createExtras();
            case 22:
                return createExtras();
            case 23:
                return createExtras();
            case 24:
                return createExtras();
            case 25:
                return createExtras();
            case 26:
                return createExtras();
            case 27:
                return createExtras();
            // Out-of-range indexes also reach createExtras through this branch.
            default:
                return createExtras();
        }
    }
}
