/*
 * Builds the deposit form screen. In onCreate it sets up a method picker sheet: it sets the
 * dialog's layout and title, and ties a shimmer to the view model's paymentMethods. It also fills
 * the method list with a HomeContentAdapter and starts the bank-list load in the fragment's
 * lifecycle scope. In onViewCreated it wires the toolbar and the deposit selector's click listener
 * and holder. It also wires the submit button, which receives both selectors and the activity's
 * fragment manager. Both onCreate and onViewCreated rely on the same lazily resolved
 * DepositViewModel and the sheet fields.
 */
package id.lanmerio.whitelabel.view.deposit;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.ui.HostCallback;
import app.history.ViewModelFactoryLambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.deposit.DepositSelectorHolder;
import app.deposit.DepositViewModel;
import app.deposit.NominalSelectorHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.home.adapter.HomeContentAdapter;
import app.observer.LiveDataObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import app.sheet.DepositSheet;
import app.sheet.PickerSheet;
import app.sheet.PurchaseButtonClickListener;
import app.sheet.SimpleSheet;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import app.ui.TargetClickListener;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Bank;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Deposit form fragment. The three sheets are created in onCreate, and onViewCreated later links them to the
 * selectors found in the view.
 */
public final class DepositFeatureFragment extends ViewModelFragment {
   public static final int STABILITY = 0;
   public Bank bank;
   /**
    * The sheet fields are null until onCreate runs. onViewCreated checks each one before linking
    * it, so a missing sheet is skipped rather than failing.
    */
   public PickerSheet pickerSheet;
   public DepositSheet depositSheet;
   public SimpleSheet simpleSheet;
   public final Lazy viewModelLazy;

   public DepositFeatureFragment() {
      // Arguments are view model class, store producer, extras producer and factory producer, as
      // createViewModelLazy expects. The instance is resolved on the first getValue, which happens
      // in onCreate.
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DepositViewModel.class), new ViewModelFactoryLambda(21, this), new ViewModelExtrasSupplier(this, 10), new ViewModelFactoryLambda(22, this));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((CpToolbar)view.findViewById(R.id.toolbar)).setActivity(this.requireActivity());
      // findViewById may return null here. Unlike the deposit selector, the nominal selector is
      // passed on without a check.
      CpNominalSelector nominalSelector = (CpNominalSelector)view.findViewById(R.id.nominal);
      CpDepositSelector depositSelector = (CpDepositSelector)view.findViewById(R.id.deposit_selector);
      // Runs only when the layout holds the deposit selector. pickerSheet is already set, because
      // onCreate runs before onViewCreated.
      if (depositSelector != null) {
         depositSelector.setOnClickListener(new TargetClickListener(16, this));
         PickerSheet sheet = this.pickerSheet;
         if (sheet != null) {
            sheet.selectionState = new DepositSelectorHolder(this, depositSelector);
         }
      }

      // The submit button and the deposit-sheet link need an attached activity for its fragment
      // manager. If getActivity returns null, neither is wired.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            MaterialButton submitButton = (MaterialButton)view.findViewById(R.id.submit_deposit);
            if (submitButton != null) {
               // The listener receives both selectors, either of which may be null, together with
               // the fragment and the activity's fragment manager.
               submitButton.setOnClickListener(new PurchaseButtonClickListener(nominalSelector, this, fragmentManager, depositSelector, 6));
            }

            DepositSheet sheet = this.depositSheet;
            if (sheet != null) {
               // The deposit sheet gets the nominal selector here. The picker sheet got the
               // deposit selector above.
               sheet.depositState = new NominalSelectorHolder(this, nominalSelector);
            }
         }
      }

   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         arguments.getString("param1");
         arguments.getString("param2");
      }

      // The sheets are built here, ahead of onViewCreated, because onViewCreated reads them. Each
      // run of onCreate replaces all three.
      this.pickerSheet = new PickerSheet(this.requireContext());
      this.depositSheet = new DepositSheet(this.requireContext());
      this.simpleSheet = new SimpleSheet(this.requireContext());
      PickerSheet sheet = this.pickerSheet;
      if (sheet != null) {
         // This is the first getValue, so the view model is created or fetched at this point,
         // before any sheet content depends on it.
         DepositViewModel viewModel = (DepositViewModel)this.viewModelLazy.getValue();
         BottomSheetDialog dialog = sheet.dialog;
         // The content view must be set first. The findViewById calls on the dialog below only
         // find views after this layout is inflated.
         dialog.setContentView(R.layout.df_sheet_deposit_group);
         TextView title = (TextView)dialog.findViewById(R.id.dialog_title);
         if (title != null) {
            title.setText("Pilih Metode");
         }

         ShimmerFrameLayout shimmer = (ShimmerFrameLayout)dialog.findViewById(R.id.shimmer);
         // The shimmer observer is attached only when the view model and its paymentMethods are
         // present. Otherwise the shimmer stays as inflated.
         if (viewModel != null) {
            LiveData paymentMethods = viewModel.paymentMethods;
            if (paymentMethods != null) {
               HostCallback shimmerCallback = new HostCallback(7, shimmer);
               // Bound to the fragment's lifecycle, so the shimmer only gets updates while the
               // fragment is started.
               paymentMethods.observe(this, new LiveDataObserver(12, shimmerCallback));
            }
         }

         // The adapter is created before the list lookup, so it is ready when setAdapter runs
         // below. It gets the same view model, which may be null.
         sheet.selectionAdapter = new HomeContentAdapter(viewModel, new HostCallback(8, sheet));
         // The payment methods load into paymentMethods, which the sheet's list and shimmer observe.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> app.deposit.BankListContinuationKt.loadBankList(getAccountViewModel(), viewModel, (kotlin.coroutines.Continuation) continuation));
         RecyclerView methodList = (RecyclerView)dialog.findViewById(R.id.list_method);
         if (methodList != null) {
            // If the dialog layout has no list_method view, the adapter is still built but never
            // shown.
            methodList.setAdapter(sheet.selectionAdapter);
         }
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_deposit_feature, container, false);
   }
}
