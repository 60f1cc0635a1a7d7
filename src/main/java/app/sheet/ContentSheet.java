/*
 * Bottom sheet whose only addition is a public content field holding a VerifyRequestHolder.
 */
package app.sheet;

import android.content.Context;

import account.requests.VerifyRequestHolder;

import app.ui.BaseSheetFragment;

public final class ContentSheet extends BaseSheetFragment {
    public VerifyRequestHolder content;

    public ContentSheet(Context context) {
        super(context);
    }
}
