/*
 * Holds the category_name TextView of one row and the PaymentOptionAdapter it belongs to, both
 * fixed when the holder is built.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.lanmerio.sp21259.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	public static final int VIEW_TYPE;
	public final PaymentOptionAdapter adapter;
	public final TextView categoryName;

	public CategoryViewHolder(PaymentOptionAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		View categoryNameView = view.findViewById(R.id.category_name);
		// Throws if the row layout lacks category_name, so a wrong layout fails when the holder is
		// created, not when it is bound.
		Intrinsics.checkNotNullExpressionValue(categoryNameView, "findViewById(...)");
		this.categoryName = (TextView) categoryNameView;
	}

	static {
		VIEW_TYPE = 0;
	}
}
