/*
 * Shows an identity-verification form with three photo cards (view ids KTP, Selfie and Dokumen),
 * two text inputs and a submit button. onCreate builds the loading sheet and the permission sheet,
 * since both need an attached context. onCreateView styles the form and hides its two validation
 * messages. onViewCreated caches the three image views and attaches one click handler per card
 * plus one for submit. showPermissionSheet is public and reuses the single permissionSheet created
 * in onCreate, filling it with a sample image and hint chosen by its mode string before showing
 * it.
 */
package id.lanmerio.whitelabel.view.account;

import app.callback.PhotoResultCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import app.history.ViewModelFactoryLambda;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.ContentSheet;
import app.sheet.MultiActionClickListener;
import app.sheet.SimpleSheet;

import app.ui.BaseSheetFragment;
import app.ui.ClickDispatcher;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import app.ui.helper.AppConfigKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.internal.Reflection;

import account.requests.NavigationViewModel;
import account.requests.VerifyRequestClickListener;
import account.requests.VerifyRequestHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class VerifyRequestFragment extends ViewModelFragment {
    public static final int DEFAULT_ARG = 0;

    /**
     * Null until onViewCreated assigns them, and replaced each time the view is recreated, so
     * writers must run after the view exists.
     */
    public ImageView ktpImage, selfieImage, documentImage;

    /**
     * Registered at construction because activity-result launchers must exist before the fragment
     * is created; results go to the PhotoResultCallback.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new PhotoResultCallback(28, this));
    /**
     * Both stay null until onCreate runs; showPermissionSheet null-checks permissionSheet because
     * it can be called before then.
     */
    public SimpleSheet loadingDialog;
    public ContentSheet permissionSheet;

    /**
     * The three lambdas are passed in createViewModelLazy's order: store producer, extras
     * producer, then factory producer. Nothing is created until getValue is first called.
     */
    public final Lazy navigationViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(NavigationViewModel.class),
            new ViewModelFactoryLambda(17, this),
            new ViewModelExtrasSupplier(this, 8),
            new ViewModelFactoryLambda(18, this)
    );

    /**
     * The first call creates the NavigationViewModel through the lazy above and later calls return
     * the same instance, so this must not run before the fragment is attached.
     */
    public final NavigationViewModel getViewModel() {
        return (NavigationViewModel) navigationViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

        SimpleSheet simpleSheet = new SimpleSheet(requireContext());
        loadingDialog = simpleSheet;
        ContentSheet contentSheet = new ContentSheet(requireContext());
        permissionSheet = contentSheet;
        // The permission sheet and the loading dialog both need a context from requireContext(), so they can only be
        // built here, once the fragment is attached, not as field initialisers.
        contentSheet.content = new VerifyRequestHolder(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_verify_request, container, false);


        if (rootView != null) {
            CpToolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setActivity(requireActivity());
            }
            // Both validation messages start hidden, so the form first appears with no error text.
            TextView nikValidation = rootView.findViewById(R.id.txvNikValidation);
            if (nikValidation != null) {
                nikValidation.setVisibility(View.GONE);
            }
            TextView motherNameValidation = rootView.findViewById(R.id.txvNamaIbuValidation);
            if (motherNameValidation != null) {
                motherNameValidation.setVisibility(View.GONE);
            }
            TextInputEditText nik = rootView.findViewById(R.id.txvNik);
            if (nik != null) {
                // Each input loads the typeface separately with the current context, so the two
                // fields end up with the same font.
                nik.setTypeface(AppConfigKt.loadTypeface(requireContext()));
            }
            TextInputEditText motherName = rootView.findViewById(R.id.txvIbu);
            if (motherName != null) {
                motherName.setTypeface(AppConfigKt.loadTypeface(requireContext()));
            }
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // These image views are kept as fields so the click listeners and camera results can place
        // captured photos into them later.
        ktpImage = view.findViewById(R.id.imvKTP);
        selfieImage = view.findViewById(R.id.imvSelfie);
        documentImage = view.findViewById(R.id.imvDocumen);

        // Unlike the lookups in onCreateView, these are not null-checked, so the layout must
        // contain every card id or setOnClickListener throws NullPointerException. The listeners
        // differ only by index 0, 1 and 2, in the same order as the image fields above.
        CardView cardKtp = view.findViewById(R.id.CardimvKTP);
        cardKtp.setOnClickListener(new VerifyRequestClickListener(this, 0));

        CardView cardSelfie = view.findViewById(R.id.CardSelfie);
        cardSelfie.setOnClickListener(new VerifyRequestClickListener(this, 1));

        CardView cardDocument = view.findViewById(R.id.CardCameraDokumen);
        cardDocument.setOnClickListener(new VerifyRequestClickListener(this, 2));

        // The submit handler gets the root view and this fragment, not just the button.
        MaterialButton submit = view.findViewById(R.id.submit_verify);
        submit.setOnClickListener(new ClickDispatcher(view, 12, this));
    }

    //setup bottom sheet permission
    public final void showPermissionSheet(String mode) {
        // Skips the call if the sheet is already showing (isAdded() true), so repeated taps never stack
        // a second copy.
        if (permissionSheet != null && !permissionSheet.isAdded()) {
            BaseSheetFragment sheet = permissionSheet;

            if (sheet != null) {
                // The sheet's own dialog is reused, and setContentView replaces its content on
                // every call, so image and text from a previous mode never remain.
                BottomSheetDialog dialog = sheet.dialog;
                dialog.setContentView(R.layout.df_sheet_permission);

                // findViewById on the dialog may return null, which is why each use below is
                // checked first.
                View exampleImage = (ImageView) dialog.findViewById(R.id.img_verify);
                View description = (TextView) dialog.findViewById(R.id.desc_verify);

                // A null mode throws NullPointerException in this String switch. An unrecognised
                // mode matches no case and leaves the layout's default image and text.
                switch (mode) {
                    case "Selfie":
                        if (exampleImage != null) {
                            ((ImageView) exampleImage).setImageResource(R.drawable.img_foto_selfie);
                        }
                        if (description != null) {
                            ((TextView) description).setText("Saat foto selfie, seluruh wajah terlihat utuh dan tidak tertutup.");
                        }
                        break;
                    case "KTP":
                        if (exampleImage != null) {
                            ((ImageView) exampleImage).setImageResource(R.drawable.img_foto_ktp);
                        }
                        if (description != null) {
                            ((TextView) description).setText("Saat foto KTP, seluruh tulisan dapat dibaca dengan jelas.");
                        }
                        break;
                    case "Dokumen":
                        if (exampleImage != null) {
                            ((ImageView) exampleImage).setImageResource(R.drawable.img_foto_document);
                        }
                        if (description != null) {
                            ((TextView) description).setText("Pastikan lembar konfirmasi dan KTP tidak menutupi wajah.");
                        }
                        break;
                }

                // The confirm handler gets the button, the sheet and the same mode string that
                // filled the sheet.
                var confirm = (MaterialButton) dialog.findViewById(R.id.btnConfirm);
                if (confirm != null) {
                    confirm.setOnClickListener(new MultiActionClickListener(confirm, sheet, mode, 0));
                }
            }

            // The sheet is added through the activity's fragment manager under the tag
            // sheet_loading, not through this fragment's child manager.
            if(permissionSheet != null) {
                permissionSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
            }
        }
    }
}
