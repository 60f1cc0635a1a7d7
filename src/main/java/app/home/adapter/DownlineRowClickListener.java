package app.home.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click on a DownlineListAdapter row or its detail button: reports the row's position to the
 * adapter's listener.
 */
public final class DownlineRowClickListener implements View.OnClickListener {
	public final int kind;
	public final DownlineListAdapter adapter;
	public final int position;

	/**
	 * Argument order is adapter, position, kind. Swapping the two ints still compiles but reports
	 * the kind as the position.
	 */
	public DownlineRowClickListener(DownlineListAdapter adapter, int position, int kind) {
		this.kind = kind;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		int position = this.position;
		DownlineListAdapter adapter = this.adapter;
		// Both kinds forward the captured position to the adapter's listener. Kind only separates
		// the detail button (0) from the row (1).
		switch (kind) {
			case 0:
				// Fails at this check when the adapter is null, before the listener is called.
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				adapter.listener.invoke(position);
				return;
			default:
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				adapter.listener.invoke(position);
				return;
		}
	}
}
