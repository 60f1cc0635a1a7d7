/*
 * Turns one of six kinds of history records into History rows and replaces the contents of a
 * DownlineListAdapter with them. kind selects the record class: 0 DataHistoryDeposit, 1
 * DataDownline, 2 DataPascabayar, 3 DataPrabayar, 4 TransferBank and any other value
 * TransferSesama, so the list passed to invoke must hold the matching class. Every branch follows
 * the same order: read the old count, clear, notify the removal, convert each record, then notify
 * the insertion of list.size() rows. In most branches the status text and color arrive as a JSON
 * object with a "status" key and an int "back" key.
 */
package app.home.adapter;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.History;
import id.lanmerio.whitelabel.modelnetwork.DataDownline;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;
import id.lanmerio.whitelabel.modelnetwork.TransferBank;
import id.lanmerio.whitelabel.modelnetwork.TransferSesama;
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaMember;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final int kind;
	public final DownlineListAdapter adapter;

	public HistoryUpdate(DownlineListAdapter adapter, int kind) {
		super(1);
		this.kind = kind;
		this.adapter = adapter;
	}

	public final void update(ArrayList list) {
		try {
			int kind = this.kind;
			DownlineListAdapter adapter = this.adapter;
			switch (kind) {
				case 0: {
					int itemCount = adapter.getItemCount();
					ArrayList items = adapter.items;
					items.clear();
					adapter.notifyItemRangeRemoved(0, itemCount);
					if (!list.isEmpty()) {
						Iterator it = list.iterator();
						while (it.hasNext()) {
							DataHistoryDeposit dataHistoryDeposit = (DataHistoryDeposit) it.next();
							// Relies on AppUtils.statusToJson returning an object with a "status"
							// entry and an int "back" entry; get and getInt throw JSONException
							// otherwise.
							JSONObject statusJson = AppUtils.statusToJson(dataHistoryDeposit.getStatus());
							Number nominalTransfer = dataHistoryDeposit.getNominal_transfer();
							// A null nominalTransfer is shown as 0. A non-numeric value makes
							// Double.valueOf throw NumberFormatException, which propagates out of
							// update.
							String nominal = nominalTransfer != null ? String.valueOf(nominalTransfer) : "0";
							StringBuilder idLabel = new StringBuilder("#");
							idLabel.append(dataHistoryDeposit.getId());
							// The id label is "#" followed by the id, so id 42 gives "#42". The
							// amount is parsed back into a Double before it goes to formatRupiah.
							items.add(new History(dataHistoryDeposit.getCreated_at(), dataHistoryDeposit.getPayment().getPayment_name(), dataHistoryDeposit.getPayment_number(), idLabel.toString(), AppUtils.formatRupiah(Double.valueOf(nominal), true), statusJson.get("status").toString(), statusJson.getInt("back")));
						}
						adapter.notifyItemRangeInserted(0, list.size());
					}
					return;
				}
				case 1: {
					int itemCount = adapter.getItemCount();
					ArrayList items = adapter.items;
					items.clear();
					adapter.notifyItemRangeRemoved(0, itemCount);
					if (!list.isEmpty()) {
						Iterator it = list.iterator();
						while (it.hasNext()) {
							DataDownline dataDownline = (DataDownline) it.next();
							String status = dataDownline.getStatus();
							// Throws for a null status; the catch below rethrows it unchanged.
							Intrinsics.checkNotNullParameter(status, "status");
							int color;
							// The mapping has three outcomes: "ACTIVE" becomes "Aktif" with
							// colorSuccess, "WAITING" becomes "Menunggu" with colorPending, and
							// any other value, even a lowercase "active", becomes "Terhapus" with
							// colorFailed.
							if (Intrinsics.areEqual(status, "ACTIVE")) {
								status = "Aktif";
								color = R.color.colorSuccess;
							} else if (Intrinsics.areEqual(status, "WAITING")) {
								status = "Menunggu";
								color = R.color.colorPending;
							} else {
								status = "Terhapus";
								color = R.color.colorFailed;
							}
							// The mapped values are put into a JSONObject and read straight back,
							// which gives them the same shape the other branches get from
							// AppUtils.
							JSONObject statusJson = new JSONObject();
							statusJson.put("status", status);
							statusJson.put("back", color);
							// Balance is shown with toString rather than formatRupiah, and
							// created_at goes through String.valueOf, so a null date shows as
							// "null".
							items.add(new History(String.valueOf(dataDownline.getCreated_at()), dataDownline.getName(), dataDownline.getPhone(), "ID : " + dataDownline.getId(), dataDownline.getBalance().toString(), statusJson.get("status").toString(), statusJson.getInt("back")));
						}
						adapter.notifyItemRangeInserted(0, list.size());
					}
					return;
				}
				case 2: {
					int itemCount = adapter.getItemCount();
					ArrayList items = adapter.items;
					items.clear();
					adapter.notifyItemRangeRemoved(0, itemCount);
					if (!list.isEmpty()) {
						Iterator it = list.iterator();
						while (it.hasNext()) {
							DataPascabayar dataPascabayar = (DataPascabayar) it.next();
							// This branch uses legacyStatusToJson instead of statusToJson but
							// reads the same "status" and "back" keys.
							JSONObject statusJson = AppUtils.legacyStatusToJson(dataPascabayar.getStatus());
							String billTotal = dataPascabayar.getBill_total_tagihan();
							if (billTotal == null) {
								billTotal = "0";
							}
							StringBuilder idLabel = new StringBuilder("#");
							idLabel.append(dataPascabayar.getId());
							// A missing total becomes "0". Any other text must parse as a long:
							// "150000" works, but "150.000" throws NumberFormatException.
							items.add(new History(dataPascabayar.getCreated_at(), dataPascabayar.getProduct_name(), dataPascabayar.getNo_pelanggan(), idLabel.toString(), AppUtils.formatRupiah(Long.valueOf(Long.parseLong(billTotal)), true), statusJson.get("status").toString(), statusJson.getInt("back")));
						}
						adapter.notifyItemRangeInserted(0, list.size());
					}
					return;
				}
				case 3: {
					int itemCount = adapter.getItemCount();
					ArrayList items = adapter.items;
					items.clear();
					adapter.notifyItemRangeRemoved(0, itemCount);
					if (!list.isEmpty()) {
						Iterator it = list.iterator();
						while (it.hasNext()) {
							DataPrabayar dataPrabayar = (DataPrabayar) it.next();
							JSONObject statusJson = AppUtils.statusToJson(dataPrabayar.getStatus());
							// The selling price is unboxed with longValue, so a null price throws
							// NullPointerException.
							long longValue = dataPrabayar.getPrice_selling().longValue();
							String price = AppUtils.formatRupiah(Long.valueOf(longValue), true);
							StringBuilder idLabel = new StringBuilder("#");
							idLabel.append(dataPrabayar.getId());
							items.add(new History(dataPrabayar.getCreated_at(), dataPrabayar.getProduct_name(), dataPrabayar.getDestination(), idLabel.toString(), price, statusJson.get("status").toString(), statusJson.getInt("back")));
						}
						adapter.notifyItemRangeInserted(0, list.size());
					}
					return;
				}
				case 4: {
					int itemCount = adapter.getItemCount();
					ArrayList items = adapter.items;
					items.clear();
					adapter.notifyItemRangeRemoved(0, itemCount);
					if (!list.isEmpty()) {
						Iterator it = list.iterator();
						while (it.hasNext()) {
							TransferBank transferBank = (TransferBank) it.next();
							// String.valueOf turns a null status into the text "null" before it
							// reaches statusToJson.
							JSONObject statusJson = AppUtils.statusToJson(String.valueOf(transferBank.getStatus()));
							StringBuilder idLabel = new StringBuilder("#");
							idLabel.append(transferBank.getId());
							// The nominal is passed through as stored, without formatRupiah, and
							// the status is read with getString.
							items.add(new History(transferBank.getCreated_at(), transferBank.getProduct_name(), transferBank.getNo_rekening(), idLabel.toString(), transferBank.getNominal(), statusJson.getString("status"), statusJson.getInt("back")));
						}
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
							TransferSesama transferSesama = (TransferSesama) it.next();
							StringBuilder idLabel = new StringBuilder("#");
							idLabel.append(transferSesama.getId());
							String date = transferSesama.getDate();
							String transferMethod = transferSesama.getTransfer_method();
							TransferSesamaMember toCustomer = transferSesama.getTo_customer();
							// A transfer without toCustomer gets a null phone. The status text is
							// used as is, and the color is always success.
							String phone = toCustomer != null ? toCustomer.getPhone() : null;
							String nominal = transferSesama.getNominal();
							// A null nominal is shown as formatRupiah of 0; any other text must
							// parse as a long.
							items.add(new History(date, transferMethod, phone, idLabel.toString(), AppUtils.formatRupiah(nominal != null ? Long.parseLong(nominal) : 0L, true), transferSesama.getStatus(), R.color.colorSuccess));
						}
						adapter.notifyItemRangeInserted(0, list.size());
					}
					return;
				}
			}
		} catch (Throwable thrown) {
			// sneakyThrow rethrows the caught Throwable unchanged, so a checked JSONException from
			// put or get escapes without a throws clause. The throw keyword here only tells the
			// compiler that the method ends.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object invoke(Object obj) {
		kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
		// Every kind takes the same path; update branches on the kind field, not on this switch.
		switch (this.kind) {
			case 0:
				update((ArrayList) obj);
				return unitResult;
			case 1:
				update((ArrayList) obj);
				return unitResult;
			case 2:
				update((ArrayList) obj);
				return unitResult;
			case 3:
				update((ArrayList) obj);
				return unitResult;
			case 4:
				update((ArrayList) obj);
				return unitResult;
			default:
				update((ArrayList) obj);
				return unitResult;
		}
	}

	// Rethrows checked exceptions (e.g. from JSONObject) without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so any Throwable passes through without a
		// ClassCastException.
		throw (T) thrown;
	}
}
