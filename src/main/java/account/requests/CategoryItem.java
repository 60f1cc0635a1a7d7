package account.requests;

import adapters.ItemCallback;

import android.view.View;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;
import id.lanmerio.whitelabel.view.helper.ReportFragment;

import app.ui.ViewModelFragment;

/**
 * Ties an item view to its host screen. Which constructor was used decides kind.
 */
public final class CategoryItem implements ItemCallback {
    // 0 when created for the question screen, 1 for the report screen.
    public final int kind;
    /**
     * The host is stored as the common fragment type, so kind is the only way to tell which screen
     * created this item.
     */
    public final View view;
    public final ViewModelFragment host;

    public CategoryItem(View view, AccountQuestionFragment host) {
        this.kind = 0;
        this.view = view;
        this.host = host;
    }

    public CategoryItem(ReportFragment host, View view) {
        this.kind = 1;
        this.host = host;
        this.view = view;
    }
}
