package app.ui.helper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

/**
 * What a fragment's view models shared with its activity are made from: the activity's default
 * creation extras, default factory and view model store. checkMessage is the text of the null
 * check on the value.
 */
public final class ActivityViewModels {

    private ActivityViewModels() {
    }

    public static CreationExtras activityCreationExtras(Fragment fragment, String checkMessage) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so these helpers work only while it is attached.
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        // A null value fails here with checkMessage as its text, not later in the caller.
        Intrinsics.checkNotNullExpressionValue(extras, checkMessage);
        return extras;
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String checkMessage) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, checkMessage);
        return factory;
    }

    public static ViewModelStore activityViewModelStore(Fragment fragment, String checkMessage) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, checkMessage);
        return store;
    }
}
