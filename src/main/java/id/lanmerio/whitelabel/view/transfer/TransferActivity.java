/*
 * Hosts the transfer screens in a navigation host and can jump straight to a destination passed in
 * the intent. It puts the account JSON from the intent into the auth view model, then inflates the
 * layout and looks up the NavController. If the requested page differs from the one recorded in
 * the shared TransferViewModel, it navigates there and records the page. Because the view model
 * outlives recreation, the jump is not repeated after a configuration change.
 */
package id.lanmerio.whitelabel.view.transfer;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.main.ViewModelOwnerLambda;
import app.main.ViewModelExtrasLambda;

import app.ui.BaseActivity;

import androidx.navigation.NavController;

import id.lanmerio.sp21259.R;

import kotlin.jvm.internal.Reflection;

import app.transfer.TransferViewModel;

public final class TransferActivity extends BaseActivity {
    /**
     * Scopes the TransferViewModel to this activity through store, factory and extras producers.
     * Fragments that reach the same store share the instance.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TransferViewModel.class), new ViewModelOwnerLambda(this, 15), new ViewModelOwnerLambda(this, 14), new ViewModelExtrasLambda(this, 7));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setContentView, so the value is in place before the layout creates the
        // navigation host.
        getAuthViewModel().accountJson = getIntent().getStringExtra("userInfoString");
        TransferViewModel transferViewModel = (TransferViewModel) this.viewModel.getValue();
        int pageId = getIntent().getIntExtra("page", 0);
        setContentView(R.layout.secured_activity_transfer);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_transfer);
        // Stays null if the host fragment is not found. Navigation is then skipped.
        this.navController = navHostFragment != null ? navHostFragment.getNavController() : null;
        Integer lastPage = ((TransferViewModel) this.viewModel.getValue()).lastPage;
        // A page id of 0 means no jump. For example, with page=P and lastPage null, the code
        // navigates to P and stores P. After recreation lastPage equals P, so nothing happens.
        if ((lastPage == null || lastPage.intValue() != pageId) && pageId != 0) {
            NavController controller = this.navController;
            if (controller != null) {
                controller.navigate(pageId, null);
            }
            ((TransferViewModel) this.viewModel.getValue()).lastPage = pageId;
        }
    }

}
