/*
 * Converts a list of network downline records into Downline rows and puts them into a
 * DownlineListAdapter, replacing the items it held. kind 0 reads DataDownlineKomisi records and
 * any other kind reads DataDownlinePenarikan records, so the list passed in must hold that type.
 * As a one-argument Kotlin function, it can be handed to code that expects Function1, which calls
 * it through invoke.
 */
package app.home.adapter;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Downline;
import id.lanmerio.whitelabel.modelnetwork.DataDownlineKomisi;
import id.lanmerio.whitelabel.modelnetwork.DataDownlinePenarikan;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DownlineListObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final int kind;
	public final DownlineListAdapter adapter;

	public DownlineListObserver(DownlineListAdapter adapter, int kind) {
		super(1);
		this.kind = kind;
		this.adapter = adapter;
	}

	/**
	 * Replaces the adapter's contents. Items are cleared and the old count is passed to notifyItemRangeRemoved before
	 * anything is added, so an empty list leaves the adapter empty rather than stale.
	 */
	public final void update(ArrayList list) {
		int kind = this.kind;
		DownlineListAdapter adapter = this.adapter;
		switch (kind) {
			case 0: {
				int itemCount = adapter.getItemCount();
				ArrayList items = adapter.items;
				items.clear();
				adapter.notifyItemRangeRemoved(0, itemCount);
				if (!list.isEmpty()) {
					ArrayList downlines = new ArrayList();
					Iterator it = list.iterator();
					while (it.hasNext()) {
						DataDownlineKomisi dataDownlineKomisi = (DataDownlineKomisi) it.next();
						// A "+" type gets the success color; any other type, including null, gets
						// the failed color. The label is the type, a space, then the formatted
						// komisi, so type "+" gives "+ " followed by formatRupiah of komisi.
						int color = Intrinsics.areEqual(dataDownlineKomisi.getType(), "+") ? R.color.colorSuccess : R.color.colorFailed;
						// getNominal and getKomisi are unboxed with longValue, so a null value
						// throws NullPointerException.
						long nominalValue = dataDownlineKomisi.getNominal().longValue();
						String nominal = AppUtils.formatRupiah(nominalValue, true);
						StringBuilder label = new StringBuilder();
						label.append(dataDownlineKomisi.getType());
						label.append(" ");
						long komisiValue = dataDownlineKomisi.getKomisi().longValue();
						label.append(AppUtils.formatRupiah(komisiValue, true));
						downlines.add(new Downline(dataDownlineKomisi.getCreated_at(), dataDownlineKomisi.getDescription(), nominal, label.toString(), "komisi", color, color));
					}
					items.addAll(downlines);
					// Each input record makes exactly one row, so list.size() equals the number of
					// rows appended at index 0 after the clear.
					adapter.notifyItemRangeInserted(0, list.size());
				}
				return;
			}
			default: {
				int itemCount = adapter.getItemCount();
				ArrayList items = adapter.items;
				items.clear();
				adapter.notifyItemRangeRemoved(0, itemCount);
				if (!list.isEmpty()) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						DataDownlinePenarikan dataDownlinePenarikan = (DataDownlinePenarikan) it.next();
						StringBuilder description = new StringBuilder("Denom Saldo Rp ");
						description.append(dataDownlinePenarikan.getNominal());
						// These rows use type "penarikan" and the success color. The amount texts
						// are raw String.valueOf values with no formatting, so a null shows as
						// "null".
						items.add(new Downline(dataDownlinePenarikan.getUpdated_at(), description.toString(), String.valueOf(dataDownlinePenarikan.getKomisi_after()), String.valueOf(dataDownlinePenarikan.getNominal()), "penarikan", R.color.colorSuccess, R.color.colorSuccess));
					}
					adapter.notifyItemRangeInserted(0, list.size());
				}
				return;
			}
		}
	}

	@Override
	public final Object invoke(Object obj) {
		kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
		switch (this.kind) {
			case 0:
				update((ArrayList) obj);
				return unitResult;
			default:
				update((ArrayList) obj);
				return unitResult;
		}
	}
}
