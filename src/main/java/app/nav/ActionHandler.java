/*
 * Holds a dozen unrelated single-argument callbacks in one Function1 class, and caseId picks which
 * one a given instance runs. invoke switches on caseId, casts its argument and the two captured
 * objects to the types that case expects, and either handles the event inline or hands Boolean
 * events to onResult or onSheetResult. The cases cover navigation options, the login hand-off,
 * list clicks, confirmation and loading sheets, list refreshes and a transfer-detail screen. A
 * caseId paired with wrongly typed captured objects fails with ClassCastException only when the
 * callback fires. Any throwable raised inside invoke, checked or not, leaves through rethrow
 * unchanged.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import app.ui.TargetClickListener;
import com.google.android.material.textfield.TextInputEditText;

import account.requests.AccountOutletActionKt;
import account.DeleteAccountActionKt;
import app.home.adapter.DetailRowAdapter;
import app.home.adapter.HomeContentAdapter;
import app.home.adapter.HomeGroupAdapter;
import kotlin.Unit;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import app.history.HistoryViewModel;
import app.history.HistoryListFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail;
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment;
import id.lanmerio.whitelabel.view.account.AccountOutletFragment;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;
import com.google.gson.Gson;
import androidx.lifecycle.LifecycleOwnerKt;
import app.sheet.SimpleSheet;
import mainmenu.LogoutActionKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import app.sheet.PurchaseSheet;
import app.sheet.SheetDismissClickListener;
import app.sheet.PurchaseButtonClickListener;
import app.sheet.WithdrawSheet;
import kotlin.coroutines.EmptyCoroutineContext;
import transfer.TransferActionListener;
import util.AppUtils;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import java.util.Iterator;

import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * super(1) inside the constructor sets the Lambda arity to one, matching Function1, so each
 * instance behaves as a one-argument Kotlin function.
 */
public final class ActionHandler extends Lambda implements Function1 {
   /**
    * Values 0 to 10 have their own branch in invoke; any other value falls into the
    * transfer-detail default branch.
    */
   public final int caseId;
   /**
    * Held as Object and cast only inside the branch for caseId, so the same field is a
    * NavDestination in one case and a fragment, adapter, view model, view or ObjectRef in others.
    */
   public final Object firstArg;
   public final Object secondArg;

   /**
    * The argument order is firstArg, caseId, secondArg, with the case number in the middle, so
    * callers must keep that order when building an instance.
    */
   public ActionHandler(Object firstArg, int caseId, Object secondArg) {
      super(1);
      this.caseId = caseId;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * Of the two callers, case 1 treats the flag as a login result, and the default branch
    * treats it as a loading state.
    */
   public final void onResult(Boolean flag) {
      // Only case 1 is handled by name; every other caseId, including 8 as routed from invoke,
      // runs the default shimmer branch.
      switch (this.caseId) {
         case 1:
            // A null flag in case 1 does nothing at all: no token is saved, observers stay
            // attached and no activity starts.
            if (flag != null) {
               if (flag) {
                  OnboardActivity activity = (OnboardActivity) this.firstArg;
                  // The token is written only on a true result, to the private "account"
                  // preferences; commit writes it synchronously before the main activity starts.
                  SharedPreferences.Editor editor = activity.getSharedPreferences("account", Context.MODE_PRIVATE).edit();
                  editor.putString("token", activity.getOnboardViewModel().accessToken);
                  editor.commit();
               }

               OnboardActivity activity = (OnboardActivity) this.firstArg;
               // Removing the observers stops a later status emission from re-running this
               // callback and starting the main activity a second time.
               activity.getOnboardViewModel().statusLiveData.removeObservers(activity);
               String action = activity.getOnboardViewModel().notificationAction;
               // Deep-link extras are copied only when there is no notification action. An id of 0
               // counts as "no target", so nav and tab are forwarded only together with a non-zero
               // id.
               if (action == null || action.length() == 0) {
                  Bundle bundle = (Bundle) this.secondArg;
                  // With no bundle, nav and tab stay null and id stays 0. With a bundle, missing
                  // keys read as 0, so a bundle holding only id=5 forwards nav=0, tab=0, id=5.
                  Integer nav = bundle != null ? Integer.valueOf(bundle.getInt("nav", 0)) : null;
                  Integer tab = bundle != null ? Integer.valueOf(bundle.getInt("tab", 0)) : null;
                  int id = 0;
                  if (bundle != null) {
                     id = bundle.getInt("id", 0);
                  }

                  if (id != 0) {
                     // mainIntent is a late-initialised field; reading it before it is assigned
                     // throws through throwUninitializedPropertyAccessException.
                     Intent intentToShow = activity.mainIntent;
                     if (intentToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                        throw null;
                     }
                     intentToShow.putExtra("nav", nav);
                     intentToShow.putExtra("tab", tab);
                     intentToShow.putExtra("id", id);
                  }
               }

               Intent mainIntent = activity.mainIntent;
               if (mainIntent == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                  throw null;
               }
               // The login extra carries the flag itself, so a false result still starts the main
               // activity, with login=false and whatever account JSON the view model holds.
               mainIntent.putExtra("userInfoString", activity.getOnboardViewModel().accountJson);
               mainIntent.putExtra("login", flag.booleanValue());
               mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
               mainIntent.addFlags(268468224);
               Intent launchIntent = activity.mainIntent;
               if (launchIntent == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                  throw null;
               }
               activity.startActivity(launchIntent);
            }
            return;
         default: {
            // In this branch a null flag throws NullPointerException, unlike case 1, which ignores
            // null.
            Intrinsics.checkNotNull(flag);
            View shimmer = (ShimmerFrameLayout) this.firstArg;
            // True shows the shimmer placeholder; false hides it and refreshes the balance text
            // from the current client value.
            if (flag) {
               shimmer.setVisibility(View.VISIBLE);
            } else {
               shimmer.setVisibility(View.GONE);
               HomeFragment fragment = (HomeFragment) this.secondArg;
               ApplicationClient client = (ApplicationClient) fragment.getAccountViewModel().getClientLiveData().getValue();
               UserClient userInfo;
               String saldo;
               long balance;
               // A missing client, user or saldo gives a balance of 0; a saldo such as "15000"
               // parses to 15000 before formatting, and a non-numeric saldo throws
               // NumberFormatException.
               if (client != null && (userInfo = client.getUserInfo()) != null
                     && (saldo = userInfo.getSaldo()) != null) {
                  balance = Long.parseLong(saldo);
               } else {
                  balance = 0L;
               }

               String formatted = AppUtils.formatRupiah(balance, true);
               // balanceView is null when the fragment's view has not been bound, and then the
               // formatted text is dropped.
               TextView balanceView = fragment.balanceView;
               if (balanceView != null) {
                  balanceView.setText(formatted);
               }
            }
            return;
         }
      }
   }

   public final void onSheetResult(boolean flag) {
      // Cases 3, 4 and 7 share one pattern: close the confirmation dialog, then on true show the
      // loading sheet and launch the matching action coroutine. Every other caseId, 9 included,
      // reaches the purchase branch.
      switch (this.caseId) {
         case 3: {
            AccountDeleteFragment fragment = (AccountDeleteFragment) this.firstArg;
            // The dialog is dismissed before the flag is checked, so a false answer only closes
            // it.
            Dialog confirmDialog = fragment.deleteDialog;
            if (confirmDialog != null) {
               confirmDialog.dismiss();
            }

            if (flag) {
               Fragment sheet = fragment.loadingDialog;
               // The request is launched only when the loading sheet exists and is not yet added,
               // so a second true while the sheet is showing starts no second delete request.
               if (sheet != null && !sheet.isAdded()) {
                  SimpleSheet loadingSheet = fragment.loadingDialog;
                  if (loadingSheet != null) {
                     // The sheet is put into its loading state before show() adds it to the
                     // fragment manager.
                     loadingSheet.showLoading();
                  }

                  DialogFragment dialogFragment = fragment.loadingDialog;
                  if (dialogFragment != null) {
                     dialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                  }

                  // The coroutine is tied to the fragment's lifecycle scope, so it is cancelled
                  // when the fragment is destroyed.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> DeleteAccountActionKt.deleteAccountAction(fragment, (TextInputEditText) this.secondArg, (Continuation) continuation));
               }
            }
            return;
         }
         case 4: {
            // Here secondArg is a String, and it is passed to the outlet action as its input,
            // whereas case 3 passes a text field.
            AccountOutletFragment fragment = (AccountOutletFragment) this.firstArg;
            Dialog confirmDialog = fragment.alertDialog;
            if (confirmDialog != null) {
               confirmDialog.dismiss();
            }

            if (flag) {
               Fragment sheet = fragment.loadingDialog;
               if (sheet != null && !sheet.isAdded()) {
                  SimpleSheet loadingSheet = fragment.loadingDialog;
                  if (loadingSheet != null) {
                     loadingSheet.showLoading();
                  }

                  DialogFragment dialogFragment = fragment.loadingDialog;
                  if (dialogFragment != null) {
                     dialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                  }

                  // As in case 3, the coroutine runs in the fragment's lifecycle scope, so it
                  // stops when the fragment is destroyed.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> AccountOutletActionKt.accountOutletAction(fragment, (String) this.secondArg, (Continuation) continuation));
               }
            }
            return;
         }
         case 7: {
            // The dialog is read through an ObjectRef because the dialog is created after this
            // callback. The ref must be filled in before the callback fires, or
            // throwUninitializedPropertyAccessException throws.
            Object dialog = ((ObjectRef) this.firstArg).element;
            if (dialog == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dialog");
               throw null;
            }
            ((Dialog) dialog).dismiss();

            if (flag) {
               // Unlike cases 3 and 4, the fragment arrives as secondArg here, because firstArg
               // holds the dialog reference.
               AccountFragment fragment = (AccountFragment) this.secondArg;
               Fragment sheet = fragment.loadingSheet;
               if (sheet != null && !sheet.isAdded()) {
                  SimpleSheet loadingSheet = fragment.loadingSheet;
                  if (loadingSheet != null) {
                     loadingSheet.showLoading();
                  }

                  DialogFragment dialogFragment = fragment.loadingSheet;
                  if (dialogFragment != null) {
                     dialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                  }

                  // The logout action receives only the fragment; no input value is captured for
                  // this case.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> LogoutActionKt.logoutAction(fragment, (Continuation) continuation));
               }
            }
            return;
         }
         default: {
            // Case 9 lands here. The flag is passed to showPurchase unchanged, the sheet is shown
            // unless it already is, and nothing is shown while purchaseSheet is null.
            PurchasePrabayarFragment fragment = (PurchasePrabayarFragment) this.firstArg;
            PurchaseSheet purchaseSheet = fragment.purchaseSheet;
            if (purchaseSheet != null) {
               Account userInfo = fragment.userAccount;
               if (userInfo == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                  throw null;
               }
               purchaseSheet.showPurchase(userInfo, (Product) this.secondArg, fragment.destinationNumber, flag);
               // showPurchase runs before the isAdded check, so an already visible sheet is
               // refreshed with the new product and flag rather than shown again.
               if (!purchaseSheet.isAdded()) {
                  purchaseSheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_purchase");
               }
            }
            return;
         }
      }
   }

   @Override
   public final Object invoke(Object obj) {
      // Every branch runs inside this try so that checked exceptions, such as JSONException from
      // getString in the default branch, can leave invoke through rethrow.
      try {
         switch (this.caseId) {
            case 0: {
               // Case 0 is the body of a navOptions builder, so obj is the builder that receives
               // the animation and pop-up settings.
               NavOptionsBuilder builder = (NavOptionsBuilder) obj;
               Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
               NavOptionsBlock animBlock = NavOptionsBlock.ANIM;
               // The animation block is applied for every target, before any graph checks.
               builder.anim((kotlin.jvm.functions.Function1) animBlock);
               NavDestination target = (NavDestination) this.firstArg;
               // Only a NavGraph target can trigger popUpTo; a plain destination gets the
               // animation alone.
               if (target instanceof NavGraph) {
                  Intrinsics.checkNotNullParameter(target, "<this>");
                  // The sequence starts at the target and follows PARENT upward, giving the
                  // target, its parent graph and so on up to the root.
                  Sequence hierarchy = SequencesKt.generateSequence(target, NavOptionsBlock.PARENT);
                  NavController controller = (NavController) this.secondArg;
                  Iterator iterator = hierarchy.iterator();
                  NavDestination location;
                  NavDestination current;
                  // Pop up to the start destination unless the current destination's parent is in the target's hierarchy.
                  do {
                     if (!iterator.hasNext()) {
                        NavGraph graph = controller.getGraph();
                        if (graph == null) {
                           throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                        }
                        // Pops back to the start destination of the controller's root graph. For
                        // example, if the current destination sits in graph A and the target graph
                        // B has hierarchy B, root, then A is never matched and the stack pops to
                        // the root start.
                        int startId = NavGraph.Companion.findStartDestination(graph).getId();
                        NavOptionsBlock popUpBlock = NavOptionsBlock.POP_UP;
                        builder.popUpTo(startId, (kotlin.jvm.functions.Function1) popUpBlock);
                        return Unit.INSTANCE;
                     }

                     location = (NavDestination) iterator.next();
                     // The current destination is read on each step; when it is null, the compared
                     // value is null, which no element of the sequence equals, so the loop ends in
                     // popUpTo.
                     current = controller.getCurrentDestination();
                  } while (!Intrinsics.areEqual(location, current != null ? current.getParent() : null));
               }
               return Unit.INSTANCE;
            }
            case 1:
               this.onResult((Boolean) obj);
               return Unit.INSTANCE;
            case 2: {
               // Case 2 forwards a product click to the adapter's two-argument listener, together
               // with the group captured when the row was bound.
               HomeProduct product = (HomeProduct) obj;
               Intrinsics.checkNotNullParameter(product, "it");
               Function2 onCardClick = ((HomeGroupAdapter) this.firstArg).listener;
               HomeProductGroup group = (HomeProductGroup) this.secondArg;
               Intrinsics.checkNotNullExpressionValue(group, "$item");
               onCardClick.invoke(group, product);
               return Unit.INSTANCE;
            }
            case 3:
               this.onSheetResult((Boolean) obj);
               return Unit.INSTANCE;
            case 4:
               this.onSheetResult((Boolean) obj);
               return Unit.INSTANCE;
            case 5: {
               String nominal = (String) obj;
               Intrinsics.checkNotNullParameter(nominal, "nominal");
               // The raw nominal must be a decimal integer string; "50000" becomes 50000 before
               // formatRupiah, and non-numeric text throws NumberFormatException.
               String formatted = AppUtils.formatRupiah(Long.parseLong(nominal), true);
               DownlineWithdrawFragment fragment = (DownlineWithdrawFragment) this.firstArg;
               Fragment sheetFragment = fragment.withdrawSheet;
               // The confirmation is built and shown only while the withdraw sheet is not already
               // added, so repeated calls while it is open do nothing.
               if (sheetFragment != null && !sheetFragment.isAdded()) {
                  Account account = (Account) this.secondArg;
                  // The three rows show the account's phone, the account's name and the formatted
                  // amount, in that order.
                  ArrayList details = CollectionsKt.arrayListOf(new Detail[]{
                     new Detail("No. Penerima", account.getPhone(), false, false),
                     new Detail("Nama Penerima", account.getName(), false, false),
                     new Detail("Nominal Penarikan", formatted, false, false)
                  });
                  WithdrawSheet sheet = fragment.withdrawSheet;
                  if (sheet != null) {
                     BottomSheetDialog dialog = sheet.dialog;
                     // setContentView replaces the dialog content on every call, so the views
                     // below are looked up again and their listeners bound afresh.
                     dialog.setContentView(R.layout.df_sheet_transfer_sesama_confirm);
                     RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_detail);
                     if (recyclerView != null) {
                        recyclerView.setAdapter(new DetailRowAdapter(details));
                     }

                     MaterialButton positiveButton = (MaterialButton) dialog.findViewById(R.id.positive_button);
                     MaterialButton negativeButton = (MaterialButton) dialog.findViewById(R.id.negative_button);
                     // The password field is shown and the PIN field hidden, so this confirmation
                     // asks for a password.
                     View passwordLabel = (CpInputEditText) dialog.findViewById(R.id.password_label);
                     if (passwordLabel != null) {
                        passwordLabel.setVisibility(View.VISIBLE);
                     }

                     View pinLabel = (CpInputEditText) dialog.findViewById(R.id.pin_label);
                     if (pinLabel != null) {
                        pinLabel.setVisibility(View.GONE);
                     }

                     TextView title = (TextView) dialog.findViewById(R.id.responseTitle);
                     if (title != null) {
                        title.setText("Konfirmasi");
                     }

                     TextInputEditText password = (TextInputEditText) dialog.findViewById(R.id.password);
                     if (positiveButton != null) {
                        positiveButton.setText("Tarik Sekarang");
                     }

                     if (negativeButton != null) {
                        negativeButton.setText("Batal");
                     }

                     if (positiveButton != null) {
                        // The positive action receives the raw nominal string, not the formatted
                        // one, together with the password field it reads on click.
                        positiveButton.setOnClickListener(new PurchaseButtonClickListener(sheet, nominal, password, positiveButton));
                     }

                     if (negativeButton != null) {
                        negativeButton.setOnClickListener(new SheetDismissClickListener(negativeButton, sheet, 0));
                     }

                     if (negativeButton != null) {
                        negativeButton.setVisibility(View.GONE);
                     }
                  }

                  DialogFragment dialogFragment = fragment.withdrawSheet;
                  if (dialogFragment != null) {
                     dialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_transfer_confirmation");
                  }
               }
               return Unit.INSTANCE;
            }
            case 6: {
               // Case 6 receives the clicked row index; the deposit is null while the list has no
               // value, and an index past the end throws IndexOutOfBoundsException.
               int idx = ((Number) obj).intValue();
               ArrayList deposits = (ArrayList) ((HistoryViewModel) this.firstArg).depositList.getValue();
               DataHistoryDeposit deposit = deposits != null ? (DataHistoryDeposit) deposits.get(idx) : null;
               HistoryListFragment fragment = (HistoryListFragment) this.secondArg;
               Intent intent = new Intent(fragment.getContext(), DepositActivity.class);
               intent.putExtra("page", R.id.action_blankFragment_to_depositDetailFragment);
               // The deposit is handed over as Gson JSON in the "data" extra, together with the
               // page action id and the current access token.
               intent.putExtra("data", new Gson().toJson(deposit));
               intent.putExtra("token", fragment.getAccountViewModel().accessToken);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               Context context = fragment.getContext();
               // A detached fragment has no context, and then the detail activity is not started.
               if (context != null) {
                  context.startActivity(intent);
               }
               return Unit.INSTANCE;
            }
            case 7:
               this.onSheetResult((Boolean) obj);
               return Unit.INSTANCE;
            case 8:
               this.onResult((Boolean) obj);
               return Unit.INSTANCE;
            case 9:
               this.onSheetResult((Boolean) obj);
               return Unit.INSTANCE;
            case 10: {
               ArrayList methods = (ArrayList) obj;
               HomeContentAdapter adapter = (HomeContentAdapter) this.firstArg;
               // A null list throws here, before the adapter is touched.
               Intrinsics.checkNotNull(methods);
               adapter.getClass();
               // Old items are removed and new ones inserted with two range notifications; for
               // example 3 old and 2 new items give notifyItemRangeRemoved(0, 3), then
               // notifyItemRangeInserted(0, 2).
               if (!((ArrayList) adapter.items).isEmpty()) {
                  int oldSize = ((ArrayList) adapter.items).size();
                  ((ArrayList) adapter.items).clear();
                  adapter.notifyItemRangeRemoved(0, oldSize);
               }

               if (!methods.isEmpty()) {
                  ((ArrayList) adapter.items).addAll(methods);
                  adapter.notifyItemRangeInserted(0, methods.size());
               }

               // The loader is hidden only when methods arrived; an empty list leaves it visible.
               if (methods.size() > 0) {
                  View loader = ((SignVerifyMethodFragment) this.secondArg).mainLoader;
                  if (loader == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("loader");
                     throw null;
                  }
                  loader.setVisibility(View.GONE);
               }
               return Unit.INSTANCE;
            }
            default: {
               TransferBankDetail detail = (TransferBankDetail) obj;
               View root = (View) this.firstArg;
               // The refresh action on the toolbar's more button is set up before the detail is
               // examined, so it is present even when detail is null.
               View toolbar = (CpToolbar) root.findViewById(R.id.toolbar);
               if (toolbar != null) {
                  TransferDetailFragment fragment = (TransferDetailFragment) this.secondArg;
                  ImageButton moreButton = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                  if (moreButton != null) {
                     moreButton.setImageResource(R.drawable.ic_top_refresh);
                     moreButton.setVisibility(View.VISIBLE);
                     moreButton.setOnClickListener(new TargetClickListener(28, fragment));
                  }
               }

               ((MaterialButton) root.findViewById(R.id.btn_print)).setVisibility(View.GONE);
               // A null detail leaves the screen with only the refresh button configured.
               if (detail != null) {
                  TransferDetailFragment fragment = (TransferDetailFragment) this.secondArg;
                  // The status text comes from the returned JSON's "status" key; if that key is
                  // missing, getString throws JSONException, which is rethrown.
                  JSONObject statusInfo = AppUtils.statusToJson(String.valueOf(detail.getStatus()));
                  ImageView statusImage = (ImageView) root.findViewById(R.id.img_status);
                  if (statusImage != null) {
                     int iconRes;
                     // SUCCESS shows the check icon and turns the more button into a share action.
                     // PENDING, INQUIRY and HOLDON show the waiting icon. Any other status, null
                     // included, shows the error icon and hides the more button.
                     if (Intrinsics.areEqual(detail.getStatus(), "SUCCESS")) {
                        View successToolbar = (CpToolbar) root.findViewById(R.id.toolbar);
                        if (successToolbar != null) {
                           ImageButton shareButton = (ImageButton) successToolbar.findViewById(R.id.toolbarMore);
                           if (shareButton != null) {
                              shareButton.setImageResource(R.drawable.ic_baseline_share_24);
                              // This replaces the refresh listener set earlier on the same
                              // toolbarMore button.
                              shareButton.setOnClickListener(new TransferActionListener(detail, fragment));
                           }
                        }
                        iconRes = R.drawable.ic_res_check;
                     } else if (!Intrinsics.areEqual(detail.getStatus(), "PENDING")
                           && !Intrinsics.areEqual(detail.getStatus(), "INQUIRY")
                           && !Intrinsics.areEqual(detail.getStatus(), "HOLDON")) {
                        View failedToolbar = (CpToolbar) root.findViewById(R.id.toolbar);
                        if (failedToolbar != null) {
                           View hiddenButton = (ImageButton) failedToolbar.findViewById(R.id.toolbarMore);
                           if (hiddenButton != null) {
                              hiddenButton.setVisibility(View.GONE);
                           }
                        }
                        iconRes = R.drawable.ic_res_error;
                     } else {
                        iconRes = R.drawable.ic_res_waiting;
                     }

                     statusImage.setImageResource(iconRes);
                  }

                  TextView statusText = (TextView) root.findViewById(R.id.txv_status);
                  if (statusText != null) {
                     statusText.setText(statusInfo.getString("status"));
                  }

                  // Each amount defaults to 0 when null, and a value such as "2500" formats from
                  // 2500; non-numeric text throws NumberFormatException.
                  String nominal = detail.getNominal();
                  String feeAdmin = detail.getFee_admin();
                  String total = detail.getTotal();
                  // Every row passes true as the fourth flag, and only the "Total Bayar" row
                  // passes true as the third.
                  Detail[] details = new Detail[]{
                     new Detail("ID Transaksi", "#" + detail.getId(), false, true),
                     new Detail("Waktu", detail.getCreated_at(), false, true),
                     new Detail("Metode", "Transfer Bank * " + detail.getProduct_name(), false, true),
                     new Detail("No. Rekening", detail.getNo_rekening().toString(), false, true),
                     new Detail("Nama", String.valueOf(detail.getNama_rekening()), false, true),
                     new Detail(
                        "Nominal Transfer",
                        AppUtils.formatRupiah(nominal != null ? Long.parseLong(nominal) : 0L, true),
                        false,
                        true
                     ),
                     new Detail(
                        "Biaya Admin",
                        AppUtils.formatRupiah(feeAdmin != null ? Long.parseLong(feeAdmin) : 0L, true),
                        false,
                        true
                     ),
                     new Detail(
                        "Total Bayar",
                        AppUtils.formatRupiah(total != null ? Long.parseLong(total) : 0L, true),
                        true,
                        true
                     )
                  };
                  ArrayList detailList = CollectionsKt.arrayListOf(details);
                  DetailRowAdapter detailAdapter = new DetailRowAdapter(detailList);
                  RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_detail);
                  if (recyclerView != null) {
                     recyclerView.setAdapter(detailAdapter);
                  }

                  TextView messageLabel = (TextView) root.findViewById(R.id.pesan_label);
                  if (messageLabel != null) {
                     messageLabel.setText("Pesan");
                  }

                  TextView messageText = (TextView) root.findViewById(R.id.pesan);
                  if (messageText != null) {
                     messageText.setText(detail.getMessage());
                  }

                  if (Intrinsics.areEqual(detail.getStatus(), "SUCCESS")) {
                     // application is late-initialised, so a SUCCESS detail arriving before it is
                     // set throws.
                     Application appInfo = fragment.application;
                     if (appInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                        throw null;
                     }

                     // The print button is shown and wired only when the application's print
                     // add-on flag is true.
                     if (appInfo.getDataAddon().getMIX_ADDON_PRINT()) {
                        ((MaterialButton) root.findViewById(R.id.btn_print)).setVisibility(View.VISIBLE);
                        ((MaterialButton) root.findViewById(R.id.btn_print))
                              .setOnClickListener(new TransferActionListener(fragment, detail));
                     }
                  }
               }

               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSONException) without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
