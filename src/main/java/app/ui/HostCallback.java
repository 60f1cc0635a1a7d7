/*
 * Runs one of many actions when a value is delivered, chosen by code, with host as the object
 * acted on. invoke casts host and the value to what the case needs, and every case returns Unit.
 * Instances are built with a code and a host, then passed wherever a Kotlin one-argument function
 * is expected. Codes without a case, 20 among them, reach default and run the sign-in code check.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import app.deposit.DepositSelectorHolder;
import app.home.adapter.HomeContentAdapter;
import app.sheet.BankListSheet;
import app.sheet.ItemListSheet;
import app.sheet.PickerSheet;
import app.sheet.SearchSheet;
import app.signin.SignVerifyActionKt;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.ContactCenter;
import id.lanmerio.whitelabel.modelnetwork.Info;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.helper.ContactUsFragment;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import sheet.TransferSheetFragment;
import util.AppUtils;
import util.DialogHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One-argument callback shared by many screens, each acting on its host object; code
 * picks the action and how host is cast: 0-2 an item picked in a search sheet, 3 an error to show,
 * 4-6 a list for an adapter, 7 and 12 a loader's visibility, 8 a deposit method picked, 13 a
 * transfer option picked, 14, 16 and 19 back out of an activity, 18 an information post picked, 20 the
 * last code digit typed, 21 a contact picked on the contact-us screen.
 */
public final class HostCallback extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke.
     */
    public final int code;
    /**
     * Only cases 7 and 12 test it for null; every other case dereferences it directly.
     */
    public final Object host;

    /**
     * super(1) records an arity of one for Kotlin's Lambda base.
     */
    public HostCallback(int code, Object host) {
        super(1);
        this.code = code;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        Object host = this.host;
        switch (this.code) {
            // Cases 0 to 2 pass the picked item straight to the owning sheet's callback, cast to
            // the model that sheet lists.
            case 0:
                ((SearchSheet) host).callback.onPascabayarClick((Pascabayar) value);
                break;
            case 1:
                ((ItemListSheet) host).callback.onOperatorClick((Operator) value);
                break;
            case 2:
                ((BankListSheet) host).callback.select((BankTransfer) value);
                break;
            case 3: {
                JSONObject json = (JSONObject) value;
                BaseActivity activity = (BaseActivity) host;
                // Nothing is shown for a null payload or while the activity is finishing.
                if (json == null || activity.isFinishing()) {
                    break;
                }
                // optString returns an empty string for a missing key, so a payload without a
                // title or message still shows a dialog.
                String title = json.optString("title");
                // Either button only closes the dialog.
                Dialog[] dialog = new Dialog[1];
                dialog[0] = DialogHelper.buildAlertSheet(activity, title, json.optString("message"), ContextCompat.getDrawable(activity, R.drawable.ic_res_error),
                        "Ok", "Tutup", (Function1) answer -> {
                            dialog[0].dismiss();
                            return Unit.INSTANCE;
                        });
                dialog[0].show();
                break;
            }
            case 4:
                ((AsyncListDiffer) ((HomeContentAdapter) host).items).submitList(value == null ? null : new ArrayList((Collection) value));
                break;
            case 5:
            case 6: {
                // Here the items are a plain ArrayList: contents are replaced in place and the
                // whole list is redrawn without diffing, and a null value leaves it empty.
                HomeContentAdapter adapter = (HomeContentAdapter) host;
                ArrayList items = (ArrayList) adapter.items;
                items.clear();
                if (value != null) {
                    items.addAll((Collection) value);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 7:
            case 12:
                // A loader shows while its list has not arrived yet, or while the flag is true.
                if (host != null) {
                    // For example null or TRUE shows the view, while FALSE or any delivered list
                    // hides it.
                    boolean loading = value == null || Boolean.TRUE.equals(value);
                    ((View) host).setVisibility(loading ? View.VISIBLE : View.GONE);
                }
                break;
            case 8: {
                PickerSheet sheet = (PickerSheet) host;
                Bank bank = (Bank) value;
                DepositSelectorHolder state = sheet.selectionState;
                // Without a selection state, the sheet still closes but the chosen bank is not
                // recorded.
                if (state != null) {
                    // The bank is stored on the fragment first, and only then is the label
                    // updated.
                    state.fragment.bank = bank;
                    TextView description = (TextView) state.selector.findViewById(R.id.txvDepositDescription);
                    if (description != null) {
                        description.setText(bank.getPayment_name());
                        // The label turns black once a method is chosen.
                        description.setTextColor(AppUtils.getColorCompat(description.getContext(), R.color.black));
                    }
                }
                // Dismissed in every path, even when the state or the label is missing.
                sheet.dialog.dismiss();
                break;
            }
            case 13: {
                TransferSheetFragment sheet = (TransferSheetFragment) host;
                Transfer transfer = (Transfer) value;
                // The sheet closes first, then the transfer intent is built.
                sheet.dialog.dismiss();
                HomeFragment fragment = sheet.callback.fragment;
                Intent intent = new Intent(fragment.getContext(), TransferActivity.class);
                intent.putExtra("page", transfer.getPage());
                intent.putExtra("token", fragment.getAccountViewModel().accessToken);
                intent.putExtra("userInfoString", fragment.getAccountViewModel().accountJson);
                // The intent is not started here; it is posted to the shared view model's
                // navigateEvent for an observer to act on.
                fragment.getSharedViewModel().navigateEvent.setValue(intent);
                break;
            }
            case 14:
            case 16:
            case 19:
                // The pages of these activities start from an empty screen, so back leaves the activity.
                // A deposit made here is handed back, so the main screen opens the history.
                if (host instanceof id.lanmerio.whitelabel.view.deposit.DepositActivity deposit
                        && deposit.getDepositViewModel().intent != null) {
                    // setResult has to come before finish for the result to reach the caller.
                    deposit.setResult(Activity.RESULT_OK, deposit.getDepositViewModel().intent);
                }
                ((Activity) host).finish();
                break;
            case 18: {
                // The post opens in the information sheet, the same way a banner does.
                InformationFragment fragment = (InformationFragment) host;
                Number id = ((Info) value).getId();
                // A post without an id is ignored.
                if (id != null) {
                    fragment.getSharedViewModel().bannerInfoId.setValue(Integer.valueOf(id.intValue()));
                }
                break;
            }
            case 21: {
                // A contact's button on the contact-us screen opens its link.
                String url = ((ContactCenter) value).getUrl_redirect();
                // A null or empty link opens nothing.
                if (url != null && !url.isEmpty()) {
                    ((ContactUsFragment) host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            }
            default: {
                // The sixth digit completes the code: the six boxes are joined and sent for checking.
                SignVerifyMethodFragment fragment = (SignVerifyMethodFragment) host;
                // The boxes are joined in order; for example boxes holding 1, 2, 3, 4, 5 and 6
                // give the code 123456.
                EditText[] boxes = {fragment.editTextNumber1, fragment.editTextNumber2, fragment.editTextNumber3,
                        fragment.editTextNumber4, fragment.editTextNumber5, fragment.editTextNumber6};
                StringBuilder code = new StringBuilder();
                for (EditText box : boxes) {
                    code.append(box.getText().toString());
                }
                BaseSheetFragment loader = fragment.loadingHelper;
                // The length must be exactly six: with one box still empty the length is 5, and
                // nothing is sent. A missing or already showing loader also stops the check.
                if (code.length() != 6 || loader == null || loader.isAdded()) {
                    break;
                }
                ApplicationClient client = (ApplicationClient) fragment.getAccountViewModel().getClientLiveData().getValue();
                // Without a client or its user info, phone and password fall back to empty
                // strings.
                UserClient user = client != null ? client.getUserInfo() : null;
                String phone = user != null ? String.valueOf(user.getPhoneNumber()) : "";
                String password = user != null ? String.valueOf(user.getPassword()) : "";
                loader.showLoading();
                loader.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                // Fixed as a String before launching, so the coroutine sees the code as it stood
                // at this moment.
                String verificationCode = code.toString();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                        SignVerifyActionKt.signVerifyAction(fragment, phone, password, verificationCode, (Continuation) continuation));
                break;
            }
        }
        // Every case ends here, so the callback always returns Unit.
        return Unit.INSTANCE;
    }
}
