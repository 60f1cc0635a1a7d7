/*
 * Shows the details of one transfer. It reads the transaction id and type from the arguments, and
 * the application settings from shared preferences. onViewCreated observes two LiveData fields of
 * the shared TransferViewModel, one through ActionHandler and one through TransferDetailBinder. It
 * then shows a non-cancelable loading sheet and starts a coroutine that runs loadTransferDetail.
 * The view model is the bridge between the loader coroutine and the observers that fill in the
 * view.
 */
package id.lanmerio.whitelabel.view.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;

import app.ui.BaseSheetFragment;
import app.ui.ViewModelFragment;
import app.ui.ViewModelExtrasSupplier;

import com.google.android.material.button.MaterialButton;

import app.nav.ActionHandler;

import id.lanmerio.whitelabel.modelnetwork.Application;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import app.observer.LiveDataObserver;
import app.transfer.TransferDetailLoaderKt;
import app.transfer.TransferViewModel;

import app.task.TransferDetailBinder;

import kotlin.jvm.internal.Intrinsics;

import app.history.ViewModelFactoryLambda;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.deposit.TransactionArgs;

import app.sheet.SimpleSheet;

import id.lanmerio.sp21259.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TransferDetailFragment extends ViewModelFragment {
   public static final int DEFAULT_FLAG = 0;
   /**
    * Set from the arguments in onCreate. It stays null when no arguments are given.
    */
   public String transactionId;
   public String transactionType;
   /**
    * Created through createViewModelLazy. The instance is built on the first getValue.
    */
   public final Lazy secureViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class), new ViewModelFactoryLambda(27, this), new ViewModelExtrasSupplier(this, 28), new ViewModelFactoryLambda(28, this));
   public SimpleSheet loader;
   /**
    * Parsed from the "assets" preference in onCreate.
    */
   public Application application;


   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Intrinsics.checkNotNullParameter(view, "view");
      LiveData detailData = ((TransferViewModel)this.secureViewModel.getValue()).bankDetail;
      // The handler receives the view, mode 11 and this fragment, and is wrapped by
      // LiveDataObserver.
      ActionHandler handler = new ActionHandler(view, 11, this);
      // Observed with this fragment's view as owner, so the observers go with the view.
      detailData.observe(getViewLifecycleOwner(), new LiveDataObserver(0, handler));
      ((TransferViewModel)this.secureViewModel.getValue()).sesamaDetail.observe(getViewLifecycleOwner(), new LiveDataObserver(0, new TransferDetailBinder(view, 2)));
      // Runs after both observers are registered, so the loaded data can reach them.
      this.showLoadingSheet();
   }

   /**
    * Does nothing if the loader is missing or already added, which stops the sheet from being
    * shown twice. The coroutine starts only in the branch where the sheet is shown.
    */
   public final void showLoadingSheet() {
      Fragment sheet = this.loader;
      if (sheet != null && !sheet.isAdded()) {
         BaseSheetFragment loadingSheet = this.loader;
         if (loadingSheet != null) {
            loadingSheet.showLoading();
         }

         SimpleSheet dialogSheet = this.loader;
         if (dialogSheet != null) {
            Dialog dialog = dialogSheet.dialog;
            if (dialog != null) {
               // Makes the sheet non-cancelable when its dialog already exists, so the user cannot
               // dismiss it.
               dialog.setCancelable(false);
            }
         }

         DialogFragment shownSheet = this.loader;
         if (shownSheet != null) {
            // The sheet is added to the activity's fragment manager under the tag "sheet_loading".
            shownSheet.show(this.requireActivity().getSupportFragmentManager(), "sheet_loading");
         }

         // lifecycleScope cancels this coroutine when the fragment is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TransferDetailLoaderKt.loadTransferDetail(this, (kotlin.coroutines.Continuation) continuation));
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // TransactionArgs.fromBundle is called once for each field, and each call parses the same
         // bundle.
         this.transactionId = TransactionArgs.fromBundle(arguments).transactionId;
         this.transactionType = TransactionArgs.fromBundle(arguments).transactionType;
      }

      SharedPreferences prefs = this.requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE);
      // If the key is missing, the empty default makes Gson return null, and the check below
      // throws.
      String applicationData = prefs.getString("assets", "");
      Gson gson = new Gson();
      Object app = gson.fromJson(applicationData, Application.class);
      Intrinsics.checkNotNullExpressionValue(app, "fromJson(...)");
      this.application = (Application)app;
      this.loader = new SimpleSheet(this.requireContext());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_transfer_detail, container, false);
      if (view != null) {
         ((MaterialButton)view.findViewById(R.id.btn_print)).setVisibility(View.GONE);
      }

      return view;
   }

}
