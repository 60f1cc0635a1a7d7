/*
 * Hosts the deposit navigation graph and opens a requested page inside it. onCreate copies the
 * "data" extra into the DepositViewModel, inflates the layout, and navigates once to the
 * destination id from the "page" extra, keeping that id in the view model. It then registers a
 * back-press callback bound to the nav host fragment. It also forwards each value of the auth view
 * model's destinationLiveData to a DestinationObserver that holds the nav controller.
 */
package id.lanmerio.whitelabel.view.deposit;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import app.ui.HostCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.deposit.DepositViewModel;
import app.observer.LiveDataObserver;
import app.main.ViewModelExtrasLambda;
import app.main.ViewModelOwnerLambda;
import app.nav.DestinationObserver;
import kotlin.jvm.internal.Reflection;
import app.ui.BaseActivity;

import androidx.activity.OnBackPressedDispatcherKt;

import id.lanmerio.sp21259.R;

public final class DepositActivity extends BaseActivity {
   public static final int STABILITY = 0;
   /**
    * Resolves the DepositViewModel on first getValue and returns that same instance on later
    * calls.
    */
   public final ViewModelLazy viewModelLazy;

   public DepositActivity() {
      ViewModelOwnerLambda factoryProducer = new ViewModelOwnerLambda(this, 10);
      // Arguments follow ViewModelLazy's order: view model class, store producer, factory producer
      // and extras producer. Nothing is built until getDepositViewModel first runs, which is in
      // onCreate.
      this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DepositViewModel.class), new ViewModelOwnerLambda(this, 11), factoryProducer, new ViewModelExtrasLambda(this, 5));
   }

   public final DepositViewModel getDepositViewModel() {
      return (DepositViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 0 is the default when the extra is absent, and the check below treats 0 as no page to
      // open.
      int page = this.getIntent().getIntExtra("page", 0);
      // Set before setContentView inflates the nav host, so the value is already in the view model
      // when the hosted fragments are created.
      this.getDepositViewModel().depositJson = this.getIntent().getStringExtra("data");
      this.setContentView(R.layout.secured_activity_deposit);
      // findFragmentById returns null when the layout has no such fragment. navController then
      // stays null, and both the navigation and the DestinationObserver receive that null.
      NavHostFragment navHostFragment = (NavHostFragment)this.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_deposit);
      NavController navController;
      if (navHostFragment != null) {
         navController = navHostFragment.getNavController();
      } else {
         navController = null;
      }

      // Open the requested page once, unless it is already the current one.
      Integer lastPage = this.getDepositViewModel().lastPage;
      // lastPage lives in the view model, which outlives configuration changes, so recreating
      // the activity with the same intent does not push the page a second time.
      if ((lastPage == null || lastPage.intValue() != page) && page != 0) {
         if (navController != null) {
            navController.navigate(page, null);
         }

         // Recorded even when navController is null, so a missing nav host still marks the page as
         // handled.
         this.getDepositViewModel().lastPage = page;
      }

      OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
      // The nav host fragment is passed as the lifecycle owner, so the callback is enabled only
      // while that fragment is started and is removed when it is destroyed.
      OnBackPressedDispatcherKt.addCallback(dispatcher, navHostFragment, true, new HostCallback(16, this));
      LiveData resultLiveData = this.getAuthViewModel().destinationLiveData;
      DestinationObserver callback = new DestinationObserver(navController, 2);
      // Observed with the activity as owner, so values are delivered only while the activity is
      // started, and the observer is dropped on destroy.
      resultLiveData.observe(this, new LiveDataObserver(16, callback));
   }
}
