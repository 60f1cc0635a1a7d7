package app.ui;

import app.history.ViewModelFactoryLambda;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.main.AccountViewModel;

import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModelHelper;

/**
 * Fragment whose AccountViewModel is scoped through the activity's creation extras, supplied by
 * index 0.
 */
public class ViewModelFragment extends Fragment {
    public final ViewModelLazy viewModel;

    public ViewModelFragment() {
        this.viewModel = ViewModelHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ViewModelFactoryLambda(1, this), new ViewModelExtrasSupplier(this, 0), new ViewModelFactoryLambda(2, this));
    }

    public final AccountViewModel getAccountViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }
}
