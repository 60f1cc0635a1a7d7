/*
 * Backs the account-upgrade screen. When the view is created, it shows a loading sheet and starts
 * a lifecycle-scoped coroutine that runs upgradeInfoAction with that view; requestUpgrade does the
 * same with upgradeAccount and then calls its callback. Both use the one SimpleSheet built in
 * onCreate under the tag sheet_loading, and each shows it only if it is not already added. The
 * navigation view model is created the same way as in the other account fragments, with factory
 * tags 13 and 14 and extras tag 6.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.history.ViewModelFactoryLambda;

import account.requests.NavigationViewModel;
import account.requests.AccountUpgradeActionKt;
import account.requests.UpgradeInfoActionKt;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.SimpleSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountUpgradeFragment extends ViewModelFragment {


    public ActivityResultLauncher resultLauncher;
    /**
     * Loading sheet; it needs a context, so it is built in onCreate and not in the constructor.
     */
    public SimpleSheet sheet;

    public AccountUpgradeFragment()
    {
        FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ViewModelFactoryLambda(13, this),
                new ViewModelExtrasSupplier(this, 6),

                new ViewModelFactoryLambda(14, this));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

        sheet = new SimpleSheet(this.requireContext());
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // The isAdded check stops the sheet from being added twice, which the fragment manager
        // rejects. When the sheet is already showing, the info load is skipped as well.
        if (this.sheet != null && !this.sheet.isAdded()) {
            this.sheet.showLoading();

            this.sheet.show(this.requireActivity().getSupportFragmentManager(), "sheet_loading");

            // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the
            // fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpgradeInfoActionKt.upgradeInfoAction(this, view, (kotlin.coroutines.Continuation) continuation));
        }
    }


    /**
     * The upgrade button's action: sends the upgrade request behind the loading sheet, then calls
     * done.
     */
    public final void requestUpgrade(kotlin.jvm.functions.Function0 done) {
        // Here only the show depends on the check; the upgrade request starts even if the sheet is
        // already showing.
        if (this.sheet != null && !this.sheet.isAdded()) {
            this.sheet.showLoading();
            this.sheet.show(this.requireActivity().getSupportFragmentManager(), "sheet_loading");
        }
        // invokeOnCompletion calls done whether the coroutine finishes, fails or is cancelled with
        // the lifecycle, so done runs in all three cases.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                AccountUpgradeActionKt.upgradeAccount(this, (kotlin.coroutines.Continuation) continuation))
                .invokeOnCompletion(cause -> {
                    done.invoke();
                    return kotlin.Unit.INSTANCE;
                });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the view.
        View root = inflater.inflate(R.layout.fragment_account_upgrade, container, false);
        if (root != null) {
            CpToolbar cpToolbar = (CpToolbar) root.findViewById(R.id.toolbar);
            if (cpToolbar != null) {
                cpToolbar.setActivity(this.requireActivity());
            }
        }
        return root;
    }
}
