/*
 * onViewCreated turns on the toolbar's more button to confirm sign-out and attaches a
 * SectionAdapter built on HomeViewModel and an AccountActionHandler. It then draws the menu at
 * once with showMenu from the client already in the session, and starts loadAccount, which reads
 * the account from the server and calls showMenu again when it succeeds. showMenu builds three
 * groups of Account rows and publishes them through HomeViewModel's accountMenu. confirmLogout
 * shares a dialog holder with an ActionHandler that acts on the answer. HomeViewModel is resolved
 * lazily, so its first use creates it.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ViewModelFactoryLambda;
import app.home.adapter.SectionAdapter;
import app.mainmenu.AccountActionHandler;
import app.mainmenu.HomeViewModel;
import app.nav.ActionHandler;
import app.sheet.SimpleSheet;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.ListAccount;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.view.account.AccountActivity;

import java.util.ArrayList;

import com.google.gson.Gson;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import mainmenu.AccountLoadKt;

import kotlin.jvm.internal.Reflection;

import util.DialogHelper;

import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Main-menu account page: the account's data and the pages to change it, the help pages, and sign
 * out from the toolbar. The account is read again from the server each time the page opens.
 */
public final class AccountFragment extends ViewModelFragment {
    public SimpleSheet loadingSheet;
    /**
     * Created on the first getHomeViewModel call, through the two factory lambdas and the extras
     * supplier; the class literal selects HomeViewModel.
     */
    public final Lazy homeViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelFactoryLambda(29, this), new ViewModelExtrasSupplier(this, 28), new ViewModelFactoryLambda(28, this));

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.homeViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here because it needs the context, which exists once the fragment is attached.
        this.loadingSheet = new SimpleSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_account, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        toolbar.toolbarMoreVisibility = View.VISIBLE;
        toolbar.setToolbarMoreDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_more));
        // A tap on the more button goes straight to the sign-out question.
        toolbar.findViewById(R.id.toolbarMore).setOnClickListener(it -> confirmLogout());
        ((RecyclerView) view.findViewById(R.id.rv_list)).setAdapter(new SectionAdapter(getHomeViewModel(), new AccountActionHandler(this)));
        // Draws the rows from the session's current client first, so the list is filled while
        // loadAccount waits for the server.
        showMenu();
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> AccountLoadKt.loadAccount(this, (kotlin.coroutines.Continuation) continuation));
    }

    /** Asks before signing out; ActionHandler kind 7 closes the dialog and signs out on "Ya". */
    public final void confirmLogout() {
        // The handler is built before the dialog exists, so it gets this holder and reads element
        // once the dialog is set.
        Ref.ObjectRef dialog = new Ref.ObjectRef();
        dialog.element = DialogHelper.buildAlertSheet(requireContext(), "Konfirmasi", "Yakin ingin keluar dari akun ini?",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_res_info), "Ya", "Tidak", new ActionHandler(dialog, 7, this));
        ((Dialog) dialog.element).show();
    }

    /**
     * Lists the account as it stands in the session's client: its data, what can be changed (in
     * AccountActivity) and the help pages (in LinksActivity).
     */
    public final void showMenu() {
        // No client, or a client with no user info, gives an empty UserClient, so the rows still
        // build.
        ApplicationClient client = (ApplicationClient) getAccountViewModel().getClientLiveData().getValue();
        UserClient user = client != null && client.getUserInfo() != null ? client.getUserInfo() : new UserClient();
        String assets = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application application = new Gson().fromJson(assets, Application.class);
        // A null parse result for the stored assets leaves the premium addon off.
        boolean premiumAddon = application != null && application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM();
        boolean approved = "APPROVED".equals(user.getVerify());
        // APPROVED gives the success color, PENDING the pending color, and anything else, null
        // included, the failed color.
        int verifyColor = approved ? R.color.colorSuccess : "PENDING".equals(user.getVerify()) ? R.color.colorPending : R.color.colorFailed;

        ArrayList<Account> profile = new ArrayList<>();
        profile.add(new Account("Nama", text(user.getUsername()), R.color.black, false, null, null));
        profile.add(new Account("No. Handphone", text(user.getPhoneNumber()), R.color.black, false, null, null));
        // Upgrade is offered only when the premium addon is on and the type is not Premium. Only
        // then is the row clickable, with AccountActivity and the upgrade action. Example: addon
        // on and type Regular give a clickable row.
        boolean upgrade = premiumAddon && !"Premium".equals(user.getPremium());
        profile.add(new Account("Tipe Akun", text(user.getPremium()), R.color.black, upgrade, upgrade ? AccountActivity.class : null,
                upgrade ? R.id.action_blankFragment_to_accountUpgradeFragment : null));
        // A null or empty status reads Belum. The row always opens AccountActivity: the detail
        // page when APPROVED and the request page otherwise, so PENDING also goes to the request
        // page.
        profile.add(new Account("Verifikasi", user.getVerify() == null || user.getVerify().isEmpty() ? "Belum" : user.getVerify(), verifyColor, true,
                AccountActivity.class, approved ? R.id.action_blankFragment_to_verifyDetailFragment : R.id.action_blankFragment_to_verifyRequestFragment));
        profile.add(new Account("Nama Outlet", "", R.color.black, true, AccountActivity.class, R.id.action_blankFragment_to_accountOutletFragment));

        ArrayList<Account> security = new ArrayList<>();
        security.add(new Account("Ubah Password", "", R.color.black, true, AccountActivity.class, R.id.action_blankFragment_to_accountPasswordFragment));
        // Only ENABLED reads Aktif; any other value, null included, reads Tidak aktif.
        security.add(new Account("PIN Transaksi", "ENABLED".equals(user.getPinSet()) ? "Aktif" : "Tidak aktif", R.color.black, true,
                AccountActivity.class, R.id.action_blankFragment_to_accountPinFragment));
        security.add(new Account("Pertanyaan Keamanan", "", R.color.black, true, AccountActivity.class, R.id.action_blankFragment_to_accountQuestionFragment));
        security.add(new Account("Hapus Akun", "", R.color.colorFailed, true, AccountActivity.class, R.id.action_blankFragment_to_accountDeleteFragment));

        ArrayList<Account> help = new ArrayList<>();
        help.add(new Account("Tentang Aplikasi", "", R.color.black, true, LinksActivity.class, R.id.action_blankFragment_to_aboutAppFragment));
        help.add(new Account("Hubungi Kami", "", R.color.black, true, LinksActivity.class, R.id.action_blankFragment_to_contactUsFragment));
        help.add(new Account("Laporkan Masalah", "", R.color.black, true, LinksActivity.class, R.id.action_blankFragment_to_reportFragment));
        help.add(new Account("FAQ", "", R.color.black, true, LinksActivity.class, R.id.action_blankFragment_to_faqFragment));
        help.add(new Account("Syarat dan Ketentuan", "", R.color.black, true, LinksActivity.class, R.id.action_blankFragment_to_tosFragment));
        help.add(new Account("Kebijakan Privasi", "", R.color.black, true, LinksActivity.class, R.id.action_blankFragment_to_privacyFragment));
        // This row carries no target activity and no action.
        help.add(new Account("Review Playstore", "", R.color.black, true, null, null));

        // Groups are listed in this order: Profil, Keamanan, Bantuan.
        ArrayList<ListAccount> menu = new ArrayList<>();
        menu.add(new ListAccount("Profil", profile));
        menu.add(new ListAccount("Keamanan", security));
        menu.add(new ListAccount("Bantuan", help));
        // Each call replaces the whole menu. setValue needs the main thread, and both callers run
        // on it: onViewCreated, and loadAccount in the view's lifecycle scope.
        getHomeViewModel().accountMenu.setValue(menu);
    }

    /**
     * Turns null into an empty string for the row values.
     */
    private static String text(String value) {
        return value != null ? value : "";
    }
}
