package app.home.adapter;

import android.view.View;

/**
 * A click on a DownlineListAdapter row: both kinds pass the stored position to the owner's listener.
 * No row uses it; the adapter binds DownlineRowClickListener, which does the same.
 */
public final class DownlineItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final DownlineListAdapter owner;
    public final int position;

    /**
     * The position is captured at bind time, so a click reports the row index as it was then.
     */
    public DownlineItemClickListener(DownlineListAdapter owner, int position, int kind) {
        // Argument order is owner, position, kind. Swapping the two ints still compiles but
        // reports the kind as the position.
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        DownlineListAdapter adapter = this.owner;
        // Both kinds make the same call, so kind does not change what the listener receives.
        switch (kind) {
            case 0:
                adapter.listener.invoke(Integer.valueOf(position));
                break;
            default:
                adapter.listener.invoke(Integer.valueOf(position));
                break;
        }
    }
}
