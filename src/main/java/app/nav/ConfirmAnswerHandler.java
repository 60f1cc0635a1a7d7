/*
 * Handles the yes or no answer of a confirmation dialog for two screens chosen by kind: 1 is the
 * password screen, and any other value is the new-downline screen. Both paths dismiss that
 * screen's dialog first. On yes, they show the loading sheet and launch the request in the
 * fragment's lifecycle scope, so the request is cancelled when that lifecycle is destroyed. The
 * types held in first, second and third depend on kind.
 */
package app.nav;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;

import account.requests.PasswordChangeActionKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.downline.ui.DownlineNewSubmit;
import app.sheet.SimpleSheet;
import kotlin.jvm.functions.Function1;
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The answer to a confirmation dialog: the dialog closes either way, and on yes kind 1 changes the
 * password (old, new, repeated) and kind 2 registers a new downline (root view, name, phone).
 */
public final class ConfirmAnswerHandler extends Lambda implements Function1 {
    public final Fragment fragment;
    /**
     * For kind 1 this holds the old password String; for other kinds it holds the root View handed
     * to DownlineNewSubmit, while second and third are the name and phone edit texts.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * super(1) gives the Kotlin Lambda base the arity of one argument that Function1 has.
     */
    public ConfirmAnswerHandler(Fragment fragment, Object first, Object second, Object third, int kind) {
        super(1);
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object answer) {
        // answer must be a non-null Boolean, because a null here fails on unboxing before any
        // dialog is touched.
        boolean confirmed = ((Boolean) answer).booleanValue();
        switch (this.kind) {
            case 1: {
                AccountPasswordFragment fragment = (AccountPasswordFragment) this.fragment;
                Dialog dialog = fragment.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                SimpleSheet sheet = fragment.loadingDialog;
                // The isAdded check stops a repeated yes from showing the same sheet fragment
                // again, and a null sheet skips the request entirely.
                if (confirmed && sheet != null && !sheet.isAdded()) {
                    sheet.showLoading();
                    sheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    String oldPassword = (String) this.first;
                    String password = (String) this.second;
                    String confirmation = (String) this.third;
                    // EmptyCoroutineContext adds nothing to the lifecycle scope's context, and
                    // CoroutineStart.DEFAULT schedules passwordChangeAction at once, with the
                    // coroutine's continuation as its last argument.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                            PasswordChangeActionKt.passwordChangeAction(fragment, oldPassword, password, confirmation, (Continuation) continuation));
                }
                break;
            }
            default: {
                DownlineNewFragment fragment = (DownlineNewFragment) this.fragment;
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                SimpleSheet sheet = fragment.simpleSheet;
                if (confirmed && sheet != null && !sheet.isAdded()) {
                    sheet.showLoading();
                    sheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    // The edit texts are read at the moment of the yes tap, and String.valueOf
                    // turns a null Editable into the text "null" rather than a null String.
                    DownlineNewSubmit submit = new DownlineNewSubmit(fragment, String.valueOf(((TextInputEditText) this.second).getText()),
                            String.valueOf(((TextInputEditText) this.third).getText()), (View) this.first);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                            submit.invoke((Continuation) continuation));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
