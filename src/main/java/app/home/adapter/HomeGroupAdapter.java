/*
 * Shows the home screen's product groups as rows, each with a category title above a nested
 * RecyclerView of that group's list. The differ holds the current groups; updates come from the
 * view model's productGroups through a ListObserver, and ItemDiffCallback mode 0 matches groups by
 * category. Clicks in a nested list go to an ActionHandler built with this adapter and the group.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import app.mainmenu.HomeViewModel;
import app.mainmenu.ProductClickHandler;
import app.nav.ActionHandler;
import observer.ListObserver;
import app.ui.ItemViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeGroupAdapter extends Adapter {
	/**
	 * Set from the ProductClickHandler; each ActionHandler built in bind receives this adapter and
	 * can reach this public field.
	 */
	public final kotlin.jvm.functions.Function2 listener;
	public final AsyncListDiffer differ;

	public HomeGroupAdapter(HomeViewModel homeViewModel, ProductClickHandler productClickHandler) {
		Intrinsics.checkNotNullParameter(homeViewModel, "viewModel");
		this.listener = productClickHandler;
		// The observer is registered in the constructor, so view model group updates reach this
		// adapter for its whole life. Count and rows are read from the differ's current list.
		this.differ = new AsyncListDiffer(this, new ItemDiffCallback(0));
		homeViewModel.productGroups.observeForever(new ListObserver(2, this));
	}

	@Override
	public final int getItemCount() {
		return this.differ.getCurrentList().size();
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_group, parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
		return new ItemViewHolder(inflate);
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
		// Reads from the differ's current list, the same list that getItemCount measures, so
		// position stays in range for that snapshot.
		HomeProductGroup homeProductGroup = (HomeProductGroup) this.differ.getCurrentList().get(position);
		View titleView = itemViewHolder.itemView.findViewById(R.id.dialog_title);
		Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
		TextView title = (TextView) titleView;
		View listView = itemViewHolder.itemView.findViewById(R.id.rv_list);
		Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
		RecyclerView recyclerView = (RecyclerView) listView;
		title.setText(homeProductGroup.getCategory());
		// A new MultiTypeListAdapter is built on every bind, so a recycled row does not keep the
		// previous group's items. The cast requires getList to return an ArrayList.
		MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter((ArrayList) homeProductGroup.getList(), new ActionHandler(this, 2, homeProductGroup), 2);
		recyclerView.setAdapter(multiTypeListAdapter);
	}
}
