package account.requests;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.TextView;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;
import id.lanmerio.whitelabel.view.helper.ReportFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Detail;

import kotlin.Unit;

import app.ui.ViewModelFragment;

/**
 * Ties an item view to its host screen. Which constructor was used decides kind.
 */
public final class CategoryItem implements Function1<Object, Unit> {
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

    /**
     * A row picked in the host's category sheet: its text goes into the form's field (the question,
     * or the report's category, which the report also keeps), and the sheet closes.
     */
    @Override
    public Unit invoke(Object item) {
        Detail detail = (Detail) item;
        if (this.kind == 0) {
            ((TextView) this.view.findViewById(R.id.question)).setText(detail.getValue());
            ((AccountQuestionFragment) this.host).getSheet().dismiss();
        } else {
            ReportFragment fragment = (ReportFragment) this.host;
            fragment.detail = detail;
            ((TextView) this.view.findViewById(R.id.category)).setText(detail.getValue());
            fragment.getSheet().dismiss();
        }
        return Unit.INSTANCE;
    }
}
