/*
 * Dialog fragment that owns a bottom sheet built from the caller's context and swaps its content
 * between two layouts. showLoading puts in an animated loader tinted with the theme's primary
 * colour. showResponse puts in a title, a message, a status icon and a close button. The sheet
 * opens fully expanded, onCreateDialog shows and hands over the prebuilt sheet, and pausing
 * dismisses it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import app.ui.helper.TintColorCallback;
import id.lanmerio.sp21259.R;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Each instance owns one bottom sheet dialog, built in the constructor and returned by onCreateDialog().
 */
public abstract class BaseSheetFragment extends DialogFragment {
    public final BottomSheetDialog dialog;

    /**
     * The sheet uses the given context because in the constructor the fragment is not yet
     * attached; DialogShowListener mode 0 expands the sheet to full screen height when it is
     * shown.
     */
    public BaseSheetFragment(Context context) {
        Intrinsics.checkNotNullParameter(context, "parentContext");
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        this.dialog = bottomSheetDialog;
        bottomSheetDialog.setOnShowListener(new DialogShowListener(0));
    }

    /**
     * Each call replaces the sheet's content view, so views from an earlier showLoading or
     * showResponse are dropped. Every looked-up view is null-checked, so a layout missing an id
     * just skips that step. status is compared with the literals wait, success and error to choose
     * the icon; when none matches, the layout's own image stays.
     */
    public static void showResponse(BaseSheetFragment sheet, String title, String message, String status) {
        Intrinsics.checkNotNullParameter(message, "message");
        BottomSheetDialog bottomSheetDialog = sheet.dialog;
        bottomSheetDialog.setContentView(R.layout.df_sheet_response);
        // Response sheets can be cancelled by the user, while showLoading leaves this setting as
        // it was.
        bottomSheetDialog.setCancelable(true);
        TextView titleView = (TextView) bottomSheetDialog.findViewById(R.id.responseTitle);
        TextView messageView = (TextView) bottomSheetDialog.findViewById(R.id.responseMessage);
        ImageView statusView = (ImageView) bottomSheetDialog.findViewById(R.id.status);
        MaterialButton closeButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.btnConfirm);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        if (status == "wait") {
            if (statusView != null) {
                statusView.setImageResource(R.drawable.ic_res_waiting);
            }
        } else if (status == "success") {
            if (statusView != null) {
                statusView.setImageResource(R.drawable.ic_res_check);
            }
        } else if (status == "error" && statusView != null) {
            statusView.setImageResource(R.drawable.ic_res_error);
        }
        if (closeButton != null) {
            // The label is set here, replacing whatever text the layout gives the button.
            closeButton.setText("Tutup");
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new ClickDispatcher(closeButton, 0, sheet));
        }
    }

    /** Instance form of {@link #showResponse(BaseSheetFragment, String, String, String)}. */
    public final void showResponse(String title, String message, String status) {
        showResponse(this, title, message, status);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The sheet does not outlive a pause: it is dismissed, allowing state loss.
        dismissAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shows the sheet made in the constructor and returns it, so DialogFragment manages this
        // same instance instead of building a new dialog.
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Replaces the content with the loading layout; if that layout has no loader view, it is shown
     * without any tint.
     */
    public final void showLoading() {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.setContentView(R.layout.df_sheet_load);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bottomSheetDialog.findViewById(R.id.loader);
        if (lottieAnimationView != null) {
            Context context = lottieAnimationView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The colour is resolved against the loader's own context, so that context's theme
            // applies.
            int color = ContextCompat.getColor(context, R.color.md_theme_primary);
            // tint every layer of the animation with the theme colour
            KeyPath keyPath = new KeyPath("**");
            ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
            TintColorCallback colorFilterCallback = new TintColorCallback(color, 1);
            lottieAnimationView.addValueCallback(keyPath, colorFilter, colorFilterCallback);
        }
    }
}
