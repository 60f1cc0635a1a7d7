package app.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downline.ui.DownlineCommissionFragment;
import app.history.HistoryListFragment;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;

/**
 * Runnable posted shortly after a list screen's view is created; it attaches the screen's adapter
 * to the list. kind picks the screen: 18 the commission tab, 19 a history tab, 21 the information
 * tab.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;
    public final Object owner;

    public ViewTask(View view, int kind, Object owner) {
        this.view = view;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        RecyclerView list = (RecyclerView) this.view.findViewById(R.id.rv_list);
        // A view without rv_list gets no adapter and raises no error.
        if (list == null) {
            return;
        }
        switch (this.kind) {
            case 18:
                list.setAdapter(((DownlineCommissionFragment) this.owner).adapter);
                return;
            case 19:
                list.setAdapter(((HistoryListFragment) this.owner).adapter);
                return;
            // Every kind other than 18 and 19 takes this branch, so owner must then be an
            // InformationFragment or the cast throws.
            default:
                list.setAdapter(((InformationFragment) this.owner).informationAdapter);
                return;
        }
    }
}
