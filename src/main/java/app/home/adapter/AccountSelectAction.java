/*
 * Passes a chosen account, together with the account group at a fixed row of the owning
 * SectionAdapter, to that adapter's callback as a two-argument function. SectionAdapter builds one
 * for each bound group row.
 */
package app.home.adapter;

import id.lanmerio.whitelabel.model.Account;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountSelectAction extends Lambda implements Function1 {
    public final SectionAdapter owner;
    public final int position;

    public AccountSelectAction(SectionAdapter owner, int position) {
        super(1);
        this.owner = owner;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Account account = (Account) obj;
        Intrinsics.checkNotNullParameter(account, "it");
        SectionAdapter owner = this.owner;
        Function2 callback = (Function2) owner.callback;
        Object sections = owner.items;
        // The group is read when the click arrives, so it is whatever owner.items holds at this
        // position at that moment.
        Object section = ((ArrayList) sections).get(this.position);
        Intrinsics.checkNotNullExpressionValue(section, "get(...)");
        callback.invoke(section, account);
        return Unit.INSTANCE;
    }
}
