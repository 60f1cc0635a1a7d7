package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's name for {@link DialogFragment}: S = onCreateDialog, A = onPause, U = show,
 * R = dismiss (allowing state loss when asked), Q0 = the dialog while it is created.
 */
public class p_2 extends DialogFragment {
    /** The dialog (getDialog()), set while this fragment has one. */
    public Dialog Q0;
    /** Set by the hooks where the super call was inlined; the real super calls are made here. */
    public boolean m0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = S();
        this.Q0 = dialog;
        return dialog;
    }

    public Dialog S() {
        return super.onCreateDialog(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        A();
    }

    public void A() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.Q0 = getDialog();
    }

    public final void U(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss). */
    public final void R(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final boolean n() {
        return isAdded();
    }

    public final Context K() {
        return requireContext();
    }

    public final FragmentActivity J() {
        return requireActivity();
    }
}
