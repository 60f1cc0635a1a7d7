/*
 * Supplies CreationExtras for a fragment by calling ActivityViewModels.activityCreationExtras each
 * time invoke runs. Nothing is cached, so every call asks again.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.helper.ActivityViewModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    /**
     * Only read inside the switches in invoke.
     */
    public final int mode;
    /**
     * The fragment whose extras are requested; it is passed to the helper unchanged.
     */
    public final Fragment fragment;

    public ViewModelExtrasProvider(Fragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        int mode = this.mode;
        // Every branch makes the same call, so mode has no effect on the result.
        switch (mode) {
            case 0: {
                CreationExtras extras;
                switch (mode) {
                    case 0:
                        // The second argument is fixed text that is passed to the helper as it is.
                        extras = ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
                        break;
                    default:
                        extras = ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
                        break;
                }
                return extras;
            }
            // Reached for any mode other than 0; the nested switch again ends in the same call.
            default: {
                CreationExtras extras;
                switch (mode) {
                    case 0:
                        extras = ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
                        break;
                    default:
                        extras = ActivityViewModels.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras");
                        break;
                }
                return extras;
            }
        }
    }
}
