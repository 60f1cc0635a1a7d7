/*
 * Key listener for a chain of one-character fields: a backspace press in an empty field moves
 * focus to the previous field and clears that field's text. Only the key-down event is acted on,
 * so the matching key-up passes through.
 */
package app.ui.helper;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class BackspaceFocusListener implements View.OnKeyListener {
    public final EditText current;
    public final EditText previous;
    public BackspaceFocusListener(EditText current, EditText previous) {
        this.current = current;
        this.previous = previous;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        // Backspace on an empty field moves focus back and clears the previous field
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && this.current.getText().toString().length() == 0) {
            EditText target = this.previous;
            if(target != null) {
                target.requestFocus();
            }
            CharSequence content = null;
            if(target != null) {
                content = target.getText();
            }
            Intrinsics.checkNotNull(content);
            if(content.length() > 0) {
                target.setText("");
            }
            // Returning true consumes the backspace so the empty field does no delete handling of
            // its own.
            return true;
        }
        // Other keys, key-up events and backspace in a field that still has text return false and
        // reach the field's default handling.
        return false;
    }
}
