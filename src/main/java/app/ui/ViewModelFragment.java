/*
 * Fragment base holding a lazily created AccountViewModel, built by createViewModelLazy with
 * ViewModelFactoryLambda mode 1 as store producer, the index-0 extras supplier, and
 * ViewModelFactoryLambda mode 2 as factory producer.
 */
package app.ui;

import app.history.ViewModelFactoryLambda;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;

import app.main.AccountViewModel;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

public class ViewModelFragment extends Fragment {
    public final Lazy viewModel;

    public ViewModelFragment() {
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ViewModelFactoryLambda(1, this), new ViewModelExtrasSupplier(this, 0), new ViewModelFactoryLambda(2, this));
    }

    /**
     * The first call resolves the view model; later calls return the cached instance.
     */
    public final AccountViewModel getAccountViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }
}
