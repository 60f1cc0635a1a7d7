/*
 * Holds one row's withdrawal_name TextView, found once at construction; a layout without that id
 * makes the constructor throw.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.lanmerio.sp21259.R;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawalViewHolder extends RecyclerView.ViewHolder {
	public static final int VIEW_TYPE;
	public final TextView withdrawalName;

	public WithdrawalViewHolder(View view) {
		super(view);
		View withdrawalNameView = view.findViewById(R.id.withdrawal_name);
		Intrinsics.checkNotNullExpressionValue(withdrawalNameView, "findViewById(...)");
		this.withdrawalName = (TextView) withdrawalNameView;
	}

	static {
		// This is the same value as CategoryViewHolder.VIEW_TYPE, so both holder kinds use type 0.
		VIEW_TYPE = 0;
	}
}
