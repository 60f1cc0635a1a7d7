/*
 * A one-argument Kotlin callback bound to a HomeContentAdapter; its kind picks the job. Kind 0
 * takes a list whose elements the adapter later reads as BankGroup and replaces the adapter's rows
 * with it. Any other kind takes a Bank and hands it to the adapter's listener. Both paths return
 * Unit.
 */
package app.home.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import id.lanmerio.whitelabel.modelnetwork.Bank;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BankListUpdater extends Lambda implements Function1 {
    public final int kind;
    public final HomeContentAdapter adapter;

    public BankListUpdater(HomeContentAdapter adapter, int kind) {
        super(1);
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        HomeContentAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                {
                    // Clearing and then refilling the same list keeps the adapter's items
                    // reference fixed. The full refresh is needed because old and new rows are
                    // never compared.
                    List list = (List) obj;
                    ((ArrayList) adapter.items).clear();
                    ((ArrayList) adapter.items).addAll((Collection) list);
                    adapter.notifyDataSetChanged();
                    return unit;
                }
            default:
                {
                    Bank bank = (Bank) obj;
                    ((kotlin.jvm.functions.Function1) adapter.listener).invoke(bank);
                    return unit;
                }
        }
    }
}
