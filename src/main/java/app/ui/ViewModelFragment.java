package app.ui;

import androidx.fragment.app.j1_2;
import androidx.fragment.app.z_2;
import androidx.lifecycle.e1_2;

import app.main.AccountViewModel;

import kotlin.jvm.internal.Reflection;

import app.util.ViewModelHelper;

/**
 * Fragment whose AccountViewModel is scoped through the activity's creation extras, supplied by
 * index 0.
 */
public class ViewModelFragment extends z_2 {
    public final e1_2 viewModel;

    public ViewModelFragment() {
        this.viewModel = ViewModelHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new j1_2(1, this), new ViewModelExtrasSupplier(this, 0), new j1_2(2, this));
    }

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }
}
