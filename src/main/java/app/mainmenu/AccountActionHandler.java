/*
 * Reacts to a tap on an account menu entry; the section and the entry arrive as its two arguments.
 * If the entry's key is exactly "Review Playstore", it opens this app's store page directly from
 * the fragment's activity. For any other entry with a target class, it builds an Intent carrying
 * the entry's page and the stored account JSON. That Intent goes to the home view model's
 * navigateEvent rather than being started here. An entry with neither does nothing.
 */
package app.mainmenu;

import android.content.Intent;
import android.net.Uri;

import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.ListAccount;
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handles a click on an account menu entry: opens the Play Store page for the review entry,
 * otherwise opens the entry's screen with the user info.
 */
public final class AccountActionHandler extends Lambda implements Function2 {
    public final AccountFragment fragment;

    public AccountActionHandler(AccountFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The section argument is only null-checked; the choice depends on the entry alone.
        final ListAccount section = (ListAccount) p1;
        Account entry = (Account) p2;
        Intrinsics.checkNotNullParameter(section, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(entry, "account");
        if (Intrinsics.areEqual(entry.getKey(), "Review Playstore")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The link ends with the running app's package name, so each build opens its own
            // listing.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName()));

            fragment.requireActivity().startActivity(intent);
        } else if (entry.getClass_name() != null) {
            Intent intent = new Intent(fragment.getContext(), entry.getClass_name());
            intent.putExtra("page", entry.getPage());
            intent.putExtra("userInfoString", fragment.getAccountViewModel().accountJson);
            ((HomeViewModel) fragment.homeViewModel.getValue()).navigateEvent.setValue(intent);
        }
        // Returns Unit because callers use this as a two-argument function whose result is
        // ignored.
        return Unit.INSTANCE;
    }
}
