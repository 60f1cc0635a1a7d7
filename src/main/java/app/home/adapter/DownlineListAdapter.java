/*
 * Shows one of two row kinds in a RecyclerView, fixed for the adapter's life by the viewType given
 * at construction: 0 shows Downline rows from item_downline, and any other value shows History
 * rows from item_history. The items list is public and is filled from outside, as
 * DownlineListObserver and HistoryUpdate do: they clear it, add converted rows and send range
 * notifications. Creating, binding and counting all switch on that same field, so the list must
 * hold only the model type that matches it, or the cast in bind fails. Clicks go back to the
 * caller through listener, with the row's position.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Downline;
import id.lanmerio.whitelabel.model.History;
import app.ui.ItemViewHolder;
import util.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DownlineListAdapter extends Adapter {
	/**
	 * 0 selects Downline rows and anything else selects History rows; the type argument that
	 * RecyclerView passes is never consulted.
	 */
	public final int viewType;
	public final Context context;
	/**
	 * Called with the clicked row's adapter position, boxed as an Integer; its return value is
	 * ignored.
	 */
	public final kotlin.jvm.functions.Function1 listener;
	/**
	 * Raw list whose element type must match viewType; the adapter does not copy it, so whoever
	 * changes it must notify the adapter afterwards.
	 */
	public final ArrayList items;

	public DownlineListAdapter(Context context, kotlin.jvm.functions.Function1 listener, int viewType) {
		this.viewType = viewType;
		this.context = context;
		this.listener = listener;
		this.items = new ArrayList();
	}

	@Override
	public final int getItemCount() {
		ArrayList items = this.items;
		switch (this.viewType) {
			case 0:
				return items.size();
			default:
				return items.size();
		}
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		switch (this.viewType) {
			case 0: {
				bind((ItemViewHolder) holder, position);
				return;
			}
			default: {
				bind((ItemViewHolder) holder, position);
				return;
			}
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		// The layout depends only on this.viewType, so every holder of one adapter has the same
		// layout whatever type RecyclerView asks for.
		switch (this.viewType) {
			case 0:
				return createViewHolder(parent);
			default:
				return createViewHolder(parent);
		}
	}

	/**
	 * Looks up the row's views on every bind, fills them from items.get(position) and installs
	 * fresh click listeners that capture this position. Every lookup is null-checked, so a layout
	 * missing one of these ids throws here.
	 */
	public final void bind(ItemViewHolder viewHolder, int position) {
		ArrayList items = this.items;
		View view = viewHolder.itemView;
		switch (this.viewType) {
			case 0: {
				View cardDownlineView = view.findViewById(R.id.card_downline);
				Intrinsics.checkNotNullExpressionValue(cardDownlineView, "findViewById(...)");
				CardView cardDownline = (CardView) cardDownlineView;
				View itemNameView = view.findViewById(R.id.item_name);
				Intrinsics.checkNotNullExpressionValue(itemNameView, "findViewById(...)");
				TextView itemName = (TextView) itemNameView;
				View itemCreatedAtView = view.findViewById(R.id.item_created_at);
				Intrinsics.checkNotNullExpressionValue(itemCreatedAtView, "findViewById(...)");
				TextView itemCreatedAt = (TextView) itemCreatedAtView;
				View itemSaldoView = view.findViewById(R.id.item_saldo);
				Intrinsics.checkNotNullExpressionValue(itemSaldoView, "findViewById(...)");
				TextView itemSaldo = (TextView) itemSaldoView;
				View itemPenarikanView = view.findViewById(R.id.item_penarikan);
				Intrinsics.checkNotNullExpressionValue(itemPenarikanView, "findViewById(...)");
				TextView itemPenarikan = (TextView) itemPenarikanView;
				View itemPenarikanBackView = view.findViewById(R.id.item_penarikan_back);
				Intrinsics.checkNotNullExpressionValue(itemPenarikanBackView, "findViewById(...)");
				CardView itemPenarikanBack = (CardView) itemPenarikanBackView;
				// The cast throws ClassCastException if the list holds History objects while
				// viewType is 0.
				Object obj = items.get(position);
				Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
				Downline downline = (Downline) obj;
				itemCreatedAt.setText(downline.getItem_date_time());
				itemName.setText(downline.getItem_name());
				itemSaldo.setText(downline.getItem_saldo());
				// Only item type "komisi" shows the withdrawal badge, tinted from
				// item_penarikan_back. DownlineListObserver builds "komisi" rows from commission
				// data and "penarikan" rows from withdrawals, so withdrawal rows take the else
				// branch: they lose the badge and get a colored saldo text instead.
				if (Intrinsics.areEqual(downline.getItem_type(), "komisi")) {
					itemPenarikan.setText(downline.getItem_penarikan());
					Drawable background = itemPenarikanBack.getBackground();
					Context context = this.context;
					background.setTint(AppUtils.getColorCompat(context, downline.getItem_penarikan_back()));
				} else {
					itemPenarikanBack.setVisibility(View.GONE);
					Context context = this.context;
					itemSaldo.setTextColor(AppUtils.getColorCompat(context, downline.getItem_saldo_color()));
				}
				// The card and the whole row report the same position, and that position is
				// captured at bind time, not read at the moment of the click.
				cardDownline.setOnClickListener(new DownlineRowClickListener(this, position, 0));
				view.setOnClickListener(new DownlineRowClickListener(this, position, 1));
				return;
			}
			default: {
				View btnShowDetailView = view.findViewById(R.id.btn_show_detail);
				Intrinsics.checkNotNullExpressionValue(btnShowDetailView, "findViewById(...)");
				CardView btnShowDetail = (CardView) btnShowDetailView;
				View itemDateTimeView = view.findViewById(R.id.item_date_time);
				Intrinsics.checkNotNullExpressionValue(itemDateTimeView, "findViewById(...)");
				TextView itemDateTime = (TextView) itemDateTimeView;
				View itemNameView = view.findViewById(R.id.item_name);
				Intrinsics.checkNotNullExpressionValue(itemNameView, "findViewById(...)");
				TextView itemName = (TextView) itemNameView;
				View itemLabelView = view.findViewById(R.id.item_label);
				Intrinsics.checkNotNullExpressionValue(itemLabelView, "findViewById(...)");
				TextView itemLabel = (TextView) itemLabelView;
				View itemIdView = view.findViewById(R.id.item_id);
				Intrinsics.checkNotNullExpressionValue(itemIdView, "findViewById(...)");
				TextView itemId = (TextView) itemIdView;
				View itemNominalView = view.findViewById(R.id.item_nominal);
				Intrinsics.checkNotNullExpressionValue(itemNominalView, "findViewById(...)");
				TextView itemNominal = (TextView) itemNominalView;
				View itemStatusView = view.findViewById(R.id.item_status);
				Intrinsics.checkNotNullExpressionValue(itemStatusView, "findViewById(...)");
				TextView itemStatus = (TextView) itemStatusView;
				View itemStatusBackView = view.findViewById(R.id.item_status_back);
				Intrinsics.checkNotNullExpressionValue(itemStatusBackView, "findViewById(...)");
				CardView itemStatusBack = (CardView) itemStatusBackView;
				Object obj = items.get(position);
				Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
				// History rows show id, nominal and status text as given, and the status card is
				// tinted from item_status_back.
				History history = (History) obj;
				itemDateTime.setText(history.getItem_date_time());
				itemName.setText(history.getItem_name());
				itemLabel.setText(history.getItem_label());
				itemId.setText(history.getItem_id());
				itemNominal.setText(history.getItem_nominal());
				itemStatus.setText(history.getItem_status());
				Drawable background = itemStatusBack.getBackground();
				Context context = this.context;
				background.setTint(AppUtils.getColorCompat(context, history.getItem_status_back()));
				// The detail button and the row both report the bound position through
				// DownlineRowClickListener.
				btnShowDetail.setOnClickListener(new DownlineRowClickListener(this, position, 0));
				view.setOnClickListener(new DownlineRowClickListener(this, position, 1));
				return;
			}
		}
	}

	/**
	 * Inflates with attachToRoot set to false because RecyclerView adds the view itself; parent is
	 * null-checked first.
	 */
	public final ItemViewHolder createViewHolder(ViewGroup parent) {
		switch (this.viewType) {
			case 0: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downline, parent, false);
				Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
				return new ItemViewHolder(inflate);
			}
			default: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
				Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
				return new ItemViewHolder(inflate);
			}
		}
	}
}
