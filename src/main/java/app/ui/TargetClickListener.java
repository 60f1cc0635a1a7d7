/*
 * Performs one of many view actions on tap, chosen by code, on the single target object the
 * instance was built with; each case casts target to the type it needs. The cases open a sheet,
 * list or screen, go back, close a sheet, ask a view model for the next page, or start a request
 * again. The sheet-opening cases check isAdded first, so repeated taps do not show the same sheet
 * twice. Codes without a case of their own, 28 among them, reach default and show the transfer
 * detail's loading sheet.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import app.downline.ui.DownlineCommissionFragment;
import app.downline.ui.DownlineViewModel;
import app.mainmenu.HomeViewModel;
import app.signin.LoadVerifyMethodsCoroutineKt;
import app.signin.TimerViewModel;
import app.sheet.InfoSheet;
import app.sheet.StatusSheet;
import app.transfer.TransferToHistoryAction;
import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

/**
 * Click listener shared by many views, each acting on one target object; code picks the
 * action and how target is cast: 4 and 5 open the postpaid and operator lists, 6 and 7 go back
 * from an activity, 8 opens the help centre, 9 and 10 close a sheet, 12 and 13 go back from an
 * account page, 16 opens the deposit methods, 18 and 21 show more rows, 24 and 28 reload a detail,
 * 25 picks a contact, 26 resends the code, 27 opens the transfer history.
 */
public final class TargetClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick.
     */
    public final int code;
    /**
     * A view only in case 8; otherwise it is a fragment, activity, sheet or selector, as each case
     * casts it.
     */
    public final Object target;

    public TargetClickListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.code) {
            case 4: {
                CpPascabayarSelector selector = (CpPascabayarSelector) target;
                // The list opens only with a fragment manager set and the sheet not showing; the
                // current postpaid list value is passed, even if it is still null.
                if (selector.fragmentManager != null && !selector.sheet.isAdded()) {
                    selector.sheet.showList(selector.fragmentManager, selector.getPurchaseViewModel().pascabayarList.getValue());
                }
                return;
            }
            case 5: {
                CpPrabayarSelector selector = (CpPrabayarSelector) target;
                // Same guard as case 4, with the operator list.
                if (selector.fragmentManager != null && !selector.sheet.isAdded()) {
                    selector.sheet.showList(selector.fragmentManager, selector.getPurchaseViewModel().operators.getValue());
                }
                return;
            }
            case 6:
            case 7:
                ((Activity) target).onBackPressed();
                return;
            case 8: {
                View branding = (View) target;
                Intent intent = new Intent(branding.getContext(), LinksActivity.class);
                // The page extra is the route string LinksActivity receives; the tapped view's
                // context starts it.
                intent.putExtra("page", "app://contact");
                branding.getContext().startActivity(intent);
                return;
            }
            case 9:
                ((InfoSheet) target).dialog.dismiss();
                return;
            case 10:
                ((StatusSheet) target).dialog.dismiss();
                return;
            case 12:
            case 13:
                ((androidx.fragment.app.Fragment) target).requireActivity().onBackPressed();
                return;
            case 16: {
                DepositFeatureFragment fragment = (DepositFeatureFragment) target;
                // Opens only if the deposit picker exists and is not already showing.
                if (fragment.pickerSheet != null && !fragment.pickerSheet.isAdded()) {
                    fragment.pickerSheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_deposit");
                }
                return;
            }
            case 18: {
                DownlineCommissionFragment fragment = (DownlineCommissionFragment) target;
                DownlineViewModel viewModel = (DownlineViewModel) fragment.downlineViewModel.getValue();
                // The next page follows the one loaded last; without one there is nothing to add.
                if (viewModel.komisiPage != null) {
                    // For example, a komisiPage of 2 requests page 3.
                    viewModel.loadKomisi(fragment.getAccountViewModel(), Integer.valueOf(viewModel.komisiPage.intValue() + 1));
                }
                return;
            }
            case 21: {
                InformationFragment fragment = (InformationFragment) target;
                HomeViewModel viewModel = fragment.getSharedViewModel();
                if (viewModel.informationPage != null) {
                    // Same paging as the commission list: an informationPage of 1 leads to a
                    // request for page 2.
                    viewModel.loadInformation(fragment.getAccountViewModel(), Integer.valueOf(viewModel.informationPage.intValue() + 1));
                }
                return;
            }
            case 24:
                ((DetailPurchaseFragment) target).requestPurchase();
                return;
            case 25: {
                // Without the contacts permission it is asked for first; with it the picker opens.
                PurchasePascabayarFragment fragment = (PurchasePascabayarFragment) target;
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // If the permission launcher is not set, the tap does nothing.
                    if (fragment.getPurchaseViewModel().permissionLauncher != null) {
                        fragment.getPurchaseViewModel().permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                    }
                } else if (fragment.getPurchaseViewModel().contactLauncher != null) {
                    // ACTION_PICK on the phone content URI lets the user pick a single phone
                    // number rather than a whole contact.
                    fragment.getPurchaseViewModel().contactLauncher.launch(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
                }
                return;
            }
            case 26: {
                // A new code is asked for through the method list, as on the first request.
                SignVerifyMethodFragment fragment = (SignVerifyMethodFragment) target;
                // The listener is removed so resend cannot be tapped again while a new code is
                // being asked for.
                view.setOnClickListener(null);
                TimerViewModel timerViewModel = fragment.getViewModel();
                // The old status is cleared first, so only the reload can set it again.
                timerViewModel.status = null;
                // The confirm view hides and the main loader shows while the methods load.
                fragment.signConfirm.setVisibility(View.GONE);
                fragment.mainLoader.setVisibility(View.VISIBLE);
                LoadVerifyMethodsCoroutineKt.loadVerifyMethods(timerViewModel, fragment.getAccountViewModel());
                return;
            }
            case 27:
                // Navigates with this fragment's NavController, passing sendmoney as the history
                // action's argument.
                NavHostFragment.findNavController((TransferBankFragment) target).navigate(new TransferToHistoryAction("sendmoney"));
                return;
            // Reached for 28 and for every code without a case.
            default:
                ((TransferDetailFragment) target).showLoadingSheet();
                return;
        }
    }
}
