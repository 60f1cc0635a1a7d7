/*
 * Shows the verification status of the current account. onCreateView uses Gson to parse the
 * account JSON held by getAccountViewModel into an Account, inflates the layout, and wires the
 * toolbar back button and the bottom button. It then picks the image, title and description from
 * account_verified_status: APPROVED, REJECTED, or anything else, which is shown as still being
 * checked. VerifyDetailClickListener gets tag 0 for the toolbar back button, tag 1 for the bottom
 * button, and tag 2 for that button's retry action.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.history.ViewModelFactoryLambda;

import account.requests.NavigationViewModel;
import account.requests.VerifyDetailClickListener;

import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import com.google.gson.Gson;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class VerifyDetailFragment extends ViewModelFragment {

public static final int DEFAULT_VALUE = 0;

public VerifyDetailFragment()
{
        // Factory tags 15 and 16 and extras tag 7 differ from the numbers the other account
        // fragments pass.
        FragmentViewModelLazyKt.createViewModelLazy(this,
        Reflection.getOrCreateKotlinClass(NavigationViewModel.class),
        new ViewModelFactoryLambda(15,this),
        new ViewModelExtrasSupplier(this,7),
        new ViewModelFactoryLambda(16,this));
                    }

@Override
public final void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                    Bundle inputArguments = this.getArguments();
                if (inputArguments != null) {
                        inputArguments.getString("param1");
                        inputArguments.getString("param2");

            }
        }

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Intrinsics.checkNotNullParameter(inflater, "inflater");

        Gson gson = new Gson();
        // accountJson must hold the account as JSON text; Gson maps its fields onto Account by
        // name.
        Account account = gson.fromJson(this.getAccountViewModel().accountJson, Account.class);

        View root = inflater.inflate(R.layout.fragment_verify_detail, container, false);

        if (root != null) {
                        CpToolbar cpToolbar = (CpToolbar) root.findViewById(R.id.toolbar);
                    if (cpToolbar != null) {
                        ImageButton toolbarBack = (ImageButton) cpToolbar.findViewById(R.id.toolbarBack);
                if (toolbarBack != null) {
                        toolbarBack.setOnClickListener(
                        new VerifyDetailClickListener(this, 0)
                        );
                }
            }

                    MaterialButton backButton = (MaterialButton) root.findViewById(R.id.btn_kembali);
            if (backButton != null) {
                        // Tag 1 is the bottom button's default action; the REJECTED branch
                        // replaces it with tag 2.
                        backButton.setOnClickListener(
                        new VerifyDetailClickListener(this, 1)
                        );
            }

                    // The comparisons are exact and case-sensitive. A null status, or any value
                    // other than APPROVED and REJECTED, falls to the in-process view.
                    String dataStatus = account.getAccount_verified_status();
                if (Intrinsics.areEqual(dataStatus, "APPROVED")) {

                    ImageView background = (ImageView) root.findViewById(R.id.animationView);

                    if (background != null) {
                        background.setImageResource(R.drawable.ic_verify_success);
                    }

                    TextView tvTitle = (TextView) root.findViewById(R.id.verify);
                                    if (tvTitle != null) {
                                                tvTitle.setText("Berhasil Diverifikasi");
                                                }

                    TextView tvDetail = (TextView) root.findViewById(R.id.verify_desc);
                                        if (tvDetail != null) {
                                                tvDetail.setText(
                                "Kini kamu bisa mengakses semua fitur, produk dan layanan kami.");
                    }

                } else if (Intrinsics.areEqual(dataStatus, "REJECTED")) {
                        ImageView statusImage = (ImageView) root.findViewById(R.id.animationView);

                                        if (statusImage != null) {
                                                statusImage.setImageResource(R.drawable.ic_verify_failed);
                                    }

                    TextView tvTitle = (TextView) root.findViewById(R.id.verify);
                                            if (tvTitle != null) {
                                                        tvTitle.setText("Verifikasimu Ditolak");
                                    }

                    TextView tvDetail = (TextView) root.findViewById(R.id.verify_desc);
                                            if (tvDetail != null) {
                                                        tvDetail.setText(
                                "Saat ini data yang kamu kirimkan masih belum sesuai. Yuk verifikasi ulang!");
                                    }


                        MaterialButton retryButton = ((MaterialButton) root.findViewById(R.id.btn_kembali));
                                            // This call has no null check, so the layout must
                                            // contain btn_kembali; the button becomes Verifikasi
                                            // Ulang.
                                            retryButton.setText("Verifikasi Ulang");


                            MaterialButton retryAction = (MaterialButton) root.findViewById(R.id.btn_kembali);
                                        if (retryAction != null) {
                                                // Setting the tag 2 listener replaces the tag 1
                                                // listener set above, so a rejected account's button
                                                // runs the retry action.
                                                retryAction.setOnClickListener(
                                new VerifyDetailClickListener(this, 2)
                                );
                    }

                    } else {

                        ImageView background = (ImageView) root.findViewById(R.id.animationView);
                                if (background != null) {
                                        background.setImageResource(R.drawable.ic_verify_proccess);
                    }

                    TextView tvTitle = (TextView) root.findViewById(R.id.verify);
                                    if (tvTitle != null) {
                                                tvTitle.setText("Proses Pengecekan");
                                        }
                    TextView tvDetail = (TextView) root.findViewById(R.id.verify_desc);
                                if (tvDetail != null) {
                                                tvDetail.setText("Kami sedang memeriksa data kamu. Akan kami beritahu jika sudah selesai.");
                }

                    // This branch returns early; the outer return covers the other two branches
                    // and a null root.
                    return root;
            }

    }

                    return root;
    }
}
